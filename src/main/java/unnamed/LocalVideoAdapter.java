/*
 * Binds MediaStore video rows into list or grid items and opens the track menu for a row.
 * initTrack maps the current cursor row to a Track, converting the duration and date-added columns
 * into display strings; bindView shows title, duration and date for each row and tags the menu
 * button with the cursor position, and onClick uses that tag to reposition the cursor, build the
 * Track and start the menu activity marked as not favorite.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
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

public class LocalVideoAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    
	private int layoutId;
	private boolean gridLayout;
	protected LayoutInflater inflater;
	private android.support.v4.app.FragmentActivity activity;
    private ImageUtil imageUtil;
    
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.menuButton) {
			int position = (Integer) view.getTag();
			Cursor cur = this.getCursor();
			// The tag set in bindView is the row's cursor position, so the cursor must be moved
			// there before initTrack reads its columns.
			cur.moveToPosition(position);
			Track track = initTrack(cur);
			 activity.startActivity(new Intent(activity,Xx_MenuActivitymain.class).putExtra("EXTRA_TRACK", (Parcelable) track).putExtra("EXTRA_IS_FAVORITE", false));
		}
	}
    /**
     * Reads the video row the cursor is on.
     */
    public static Track initTrack(Cursor cur) {
			// DURATION is in milliseconds and is divided by 1000 before formatting, so 125000
			// becomes 125 and then "02:05"; DATE_ADDED is passed unchanged to convertDateToString,
			// which reads it as seconds. Bucket id and bucket name become the track's channel id
			// and channel title.
			String id,title,data,artist,albumId;
			 id=cur.getString(cur.getColumnIndex(MediaStore.Video.Media._ID));
			 title = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.TITLE));
			 data = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA));
			 long duration1 = cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DURATION));
			 long date_addedMillSeconds = cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
			 albumId = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
			 artist = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
			 Track track=new Track();
			 track.setId(id);
			 track.setChannelTitle(artist);
			 track.setChannelId(albumId);
			 track.setDuration(AppUtils.secondsToString(duration1/1000));
			 track.setPath(data);
			 track.setType("max");
			 track.setPublisgedAt(AppUtils.convertDateToString(date_addedMillSeconds));
			 track.setTitle(title);
			 return track;
    }
    public LocalVideoAdapter(android.support.v4.app.FragmentActivity activity, int layoutId, Cursor cursor,String[] from, int[] to) {
        super(activity, layoutId, cursor, from, to,0);
        this.layoutId = layoutId;
        // Any nonzero BaseActivity.sLayout switches to the grid row layout, replacing the one
        // passed in, for the adapter's lifetime.
        gridLayout = BaseActivity.sLayout != 0;
        if (gridLayout) {
        	this.layoutId = R.layout.row_video_grid;
        }
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);  
        imageUtil = MyApp.getInstance().getMyImageUtil();
    }
    @Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Rows are inflated without a parent, so the root layout parameters in the XML are not
		// applied.
		return inflater.inflate(layoutId, null);
	}
    @Override
     public void bindView(View view, Context context, Cursor cursor) {
       super.bindView(view, context, cursor); 
       ImageView menuButton = (ImageView)view.findViewById(R.id.menuButton);
       TextView title = (TextView) view.findViewById(R.id.title);
       TextView publishedAt = (TextView) view.findViewById(R.id.titlePublishedAt);
       TextView time = (TextView) view.findViewById(R.id.time);
       String mTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
       String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
       Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
       long date_addedMillSeconds = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
       title.setText(mTitle);
       // Rows are recycled, so the tag is refreshed on every bind to hold the position of the row
       // now shown.
       menuButton.setTag(cursor.getPosition());
	   menuButton.setOnClickListener(this);
       // The boxed duration is unboxed for the division; for example 3725000 ms becomes 3725
       // seconds and shows as "Duratation: 1:02:05".
       time.setText("Duratation: " + AppUtils.secondsToString(duration/1000));
       // The date view is null-checked because the inflated layout may not contain it.
       if(publishedAt!=null){
           publishedAt.setText("Date: " + AppUtils.convertDateToString(date_addedMillSeconds));
       }
	   ImageView thumb = (ImageView) view.findViewById(R.id.thumbnail);
		   // The thumbnail is requested by the file path from the DATA column.
		   imageUtil.loadImageLocalVideo(data, thumb);
    }
}
