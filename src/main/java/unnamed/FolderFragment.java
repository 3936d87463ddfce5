/*
 * Reuses AllVideoFragment's spinner and shared sort position but lists folder names instead of
 * videos, opening a folder screen on a tap.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.Xx_CategoryActivity;

/**
 * Each folder that holds videos, once; a tap opens the folder screen.
 */
public class FolderFragment extends AllVideoFragment {

    /**
     * The orders of R.array.sort_orders: by folder name, by the newest video.
     */
    private static final String[] FOLDER_ORDERS = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED + " DESC"};

    @Override
    protected void setupSpinner() {
        setupSortSpinner(SpinnerAdapter.SpinnerItemType.FOLDERS);
    }

    @Override
    protected void load() {
        // The set drops repeats and keeps first-seen order: rows Camera, Camera, Movies give
        // [Camera, Movies]; under the date order a folder lands where its newest video does.
        LinkedHashSet<String> folders = new LinkedHashSet<>();
        Cursor cursor = queryVideos(new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                FOLDER_ORDERS[BaseActivity.sSortOrder]);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                folders.add(cursor.getString(0));
            }
            cursor.close();
        }
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.row_add_to_playlist, R.id.title,
                new ArrayList<>(folders)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String folder = (String) parent.getItemAtPosition(position);
        // A folder travels as a Track whose id is its bucket display name, the same form the "id"
        // fragment argument filters by.
        Track media = new Track();
        media.setId(folder);
        media.setTitle(folder);
        media.setType("media");
        // The cast picks the Parcelable overload of putExtra, which would be ambiguous for a type
        // that is also Serializable.
        startActivity(new Intent(getActivity(), Xx_CategoryActivity.class).putExtra("EXTRA_TRACK", (Parcelable) media));
    }
}
