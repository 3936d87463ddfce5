/*
 * Reuses AllVideoFragment's screen but swaps the sort spinner for a playlist picker and shows rows
 * of the favourites provider instead of the media store. Because super.onStart still registers the
 * media observer, a media-store change reloads the picked playlist as well as the broadcast does.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;

import java.util.ArrayList;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_db.FavoritesManager;
import org.ralvoro.player.xx_db.MyProvider;

/**
 * The favourites of the playlist the spinner picks: first the default list (playlist_name ""),
 * then each playlist. The playlists and the favourites are re-queried when
 * "ACTION_UPDATE_MAIN_FAVORITE" is broadcast; the picked playlist stays picked.
 */
public class FavoriteFragment extends AllVideoFragment {

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read before setupSpinner replaces the adapter, which puts the selection back at
            // position 0.
            String picked = playlistName();
            setupSpinner();
            // Starts at 1 because position 0 is the default list, which is already the fallback
            // when the old playlist is gone.
            for (int i = 1; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).equals(picked)) spinner.setSelection(i);
            }
            load();
        }
    };

    @Override
    protected void setupSpinner() {
        ArrayList<String> names = new ArrayList<>();
        // Position 0 is the default list's label, not a playlist name; no sort order is restored,
        // unlike the parent.
        names.add(getString(R.string.favourites));
        Cursor cursor = getActivity().getContentResolver().query(MyProvider.PLAYLIST_URI,
                new String[]{"playlist_name"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            cursor.close();
        }
        spinner.setAdapter(new SpinnerAdapter(getActivity(), names.toArray(new String[0]),
                SpinnerAdapter.SpinnerItemType.FAVORITE));
    }

    private String playlistName() {
        int position = spinner.getSelectedItemPosition();
        // Position 0, or -1 when nothing is selected, maps to "", the default list's
        // playlist_name.
        return position <= 0 ? "" : (String) spinner.getSelectedItem();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the parent, leaves the shared sort order and its preference untouched.
        load();
    }

    @Override
    protected void load() {
        String name = playlistName();
        Cursor cursor = getActivity().getContentResolver().query(MyProvider.FAVORITE_URI, null,
                "playlist_name = ?", new String[]{name}, null);
        // Clearing the old adapter's cursor closes it before a new adapter takes its place; each
        // load builds a fresh adapter that carries the playlist name.
        if (gridView.getAdapter() != null) ((CursorAdapter) gridView.getAdapter()).changeCursor(null);
        gridView.setAdapter(new FavoriteVideoAdapter(getActivity(), R.layout.row_video_list, cursor,
                new String[]{"track_name"}, new int[]{R.id.title}, name));
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_MAIN_FAVORITE"));
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.playVideo(getActivity(), FavoritesManager.initTrack((Cursor) parent.getItemAtPosition(position)), false);
    }
}
