/*
 * Binds favorite-video rows from a cursor and opens the track menu for a row. bindView fills
 * duration, published date and a thumbnail loaded from the row's "stream" column, and tags the
 * menu button with the cursor position; onClick moves the adapter's cursor back to that position,
 * rebuilds a Track through FavoritesManager, and starts the menu activity marked as a favorite
 * with this adapter's playlist name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.Xx_MenuActivitymain;
import org.ralvoro.player.xx_app.MyApp;
import org.ralvoro.player.xx_db.FavoritesManager;

public class FavoriteVideoAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    
	private int layoutId;
	private Context activity;
	private boolean gridLayout;
	private  LayoutInflater inflater;
	private String playlistName; 
    private ImageUtil imageUtil;
    public FavoriteVideoAdapter(android.support.v4.app.FragmentActivity activity, int layoutId, Cursor cursor,String[] from, int[] to, String playlistName) {
        super(activity, layoutId, cursor, from, to,0);
        this.layoutId = layoutId;
        this.playlistName = playlistName;
        this.activity=activity;
        inflater=LayoutInflater.from(this.activity);
        imageUtil = MyApp.getInstance().getMyImageUtil();
        // Any nonzero BaseActivity.sLayout means grid, which overrides the layout passed in; the
        // choice is fixed for the adapter's lifetime.
        gridLayout = BaseActivity.sLayout != 0;
        if (gridLayout) {
        	this.layoutId = R.layout.row_video_grid;
        }
    }
    @Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflating with a null parent means the root layout parameters in the XML are not applied
		// to the row.
		return inflater.inflate(layoutId, null);
	}
    @Override
     public void bindView(View view, Context context, Cursor cursor) {
       super.bindView(view, context, cursor); 
       ImageView menuButton = (ImageView)view.findViewById(R.id.menuButton);
       TextView time =  (TextView)view.findViewById(R.id.time);
       TextView publishedAt =  (TextView)view.findViewById(R.id.titlePublishedAt);
       String stream = cursor.getString(cursor.getColumnIndex("stream"));
       String duration = cursor.getString(cursor.getColumnIndex("track_duration"));       
       String publisgedAtStr = cursor.getString(cursor.getColumnIndex("publishedAt"));
       // Rows are recycled, so the position tag is reset on every bind and always points to the
       // row currently shown.
       menuButton.setTag(cursor.getPosition());
	   menuButton.setOnClickListener(this);
       time.setVisibility(View.VISIBLE);
	   time.setText(duration);
	   ImageView thumb = (ImageView) view.findViewById(R.id.thumbnail);
	   // Clearing the bitmap first keeps a recycled row from showing the previous row's thumbnail
	   // while the new one loads.
	   thumb.setImageBitmap(null);
		   imageUtil.loadImageLocalVideo(stream, thumb);
       // The published-date view is null-checked because the inflated layout may not contain it.
       if(publishedAt!=null){
    	   publishedAt.setText(publisgedAtStr);
       }
    }
    @Override
	public void onClick(View v) {
		if (v.getId() == R.id.menuButton) {
			int position = (Integer) v.getTag();
			Cursor cur = this.getCursor();
			// Moving the shared cursor changes its position for any other reader, so the Track
			// must be built right after this move.
			cur.moveToPosition(position);
			Track track = FavoritesManager.initTrack(cur);
			activity.startActivity(new Intent(activity,Xx_MenuActivitymain.class).putExtra("EXTRA_TRACK", (Parcelable) track).putExtra("EXTRA_IS_FAVORITE", true).putExtra("EXTRA_PLAYLIST_NAME", playlistName));
		}
	}   
}
