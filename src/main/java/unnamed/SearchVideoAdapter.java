/*
 * Shows video search results, title and thumbnail, from a MediaStore cursor. Both normal rows and
 * dropdown rows are inflated from the same fixed layout and filled by bindRow, which reads the
 * TITLE and DATA columns of the row the cursor is on.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_app.MyApp;

public class SearchVideoAdapter extends SimpleCursorAdapter {
    private static int layoutResId = R.layout.row_search_video;
    protected Context context;
    protected LayoutInflater inflater;
    private final ImageUtil imageUtil;

    public SearchVideoAdapter(final Context context, Cursor cursor, String[] from, int[] to) {
        super(context, layoutResId, cursor, from, to,0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageUtil = MyApp.getInstance().getMyImageUtil();
    }

    @Override
	public View newView(Context context, final Cursor cursor, ViewGroup parent) {
        // Inflated without a parent, so the root layout parameters in the XML are not applied.
        final View view = inflater.inflate(layoutResId, null);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        bindRow(view, cursor);
    }

    private View bindRow(View view, Cursor cursor) {
        final TextView title = (TextView) view.findViewById(R.id.title);
        final ImageView thumb = (ImageView) view.findViewById(R.id.thumbnail);
        String mTitle, _data;
        mTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
		_data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
		title.setText(mTitle);
        // Clearing the old bitmap first keeps a recycled row from showing another video's
        // thumbnail while the new one loads.
        thumb.setImageBitmap(null);
        imageUtil.loadImageLocalVideo(_data, thumb);
        return view;
    }

    @Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;        
        // Each dropdown row is a fresh view, with convertView ignored; getItem moves the adapter's
        // cursor to the position and returns it, so bindRow reads that row.
        view = inflater.inflate(layoutResId, parent, false);
        view = bindRow(view, (Cursor) getItem(position));
        return view;
    }
}
