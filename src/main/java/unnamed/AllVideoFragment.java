/*
 * Shows media-store videos in a grid and plays the tapped one; subclasses keep the view and
 * lifecycle and override setupSpinner, load and onItemClick. onCreateView loads once, after which
 * a spinner pick reloads, and so does the media-store observer between onStart and onStop. The
 * sort position lives in the static BaseActivity.sSortOrder and indexes an order array, so every
 * fragment built on this class shares one sort choice.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_activity.BaseActivity;

/**
 * Every video of the media store, or those of one folder when the arguments name it under "id",
 * in the order the spinner picks; a tap plays the video. Loads again when the media store changes.
 */
public class AllVideoFragment extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The orders of R.array.sort_orders: by name, by date added.
     */
    private static final String[] VIDEO_ORDERS = {MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED + " DESC"};

    protected Spinner spinner;
    protected GridView gridView;
    private LocalVideoAdapter adapter;

    /**
     * The Handler ties onChange to the looper of the thread that builds the fragment, so load runs
     * there rather than on the thread that delivers the change.
     */
    private final ContentObserver mediaObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A change posted before onStop may arrive once the fragment has left its activity.
            if (isAdded()) load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        spinner = (Spinner) view.findViewById(R.id.sort);
        gridView = (GridView) view.findViewById(R.id.grid);
        // sLayout 0 gives a one-column list; any other value gives two columns.
        gridView.setNumColumns(BaseActivity.sLayout == 0 ? 1 : 2);
        gridView.setOnItemClickListener(this);
        setupSpinner();
        spinner.setOnItemSelectedListener(this);
        load();
        return view;
    }

    protected void setupSpinner() {
        setupSortSpinner(SpinnerAdapter.SpinnerItemType.VIDEOS);
    }

    protected void setupSortSpinner(SpinnerAdapter.SpinnerItemType type) {
        spinner.setAdapter(new SpinnerAdapter(getActivity(), getResources().getStringArray(R.array.sort_orders), type));
        // The shared position must stay below 2, the length of both this order array and
        // FolderFragment's.
        spinner.setSelection(BaseActivity.sSortOrder);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BaseActivity.sSortOrder = position;
        AppUtils.putGlobalPrefInt(getActivity(), PrefKeys.PREF_SEARCH_ORDERS, position);
        load();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    protected Cursor queryVideos(String[] projection, String order) {
        // With an "id" argument such as "Camera" the query becomes bucket_display_name = ? with
        // ["Camera"]; without one every external video matches. A null projection returns all
        // columns.
        String folder = getArguments() == null ? null : getArguments().getString("id");
        return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                folder == null ? null : MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?",
                folder == null ? null : new String[]{folder}, order);
    }

    protected void load() {
        // The adapter is built once with no cursor; later loads only swap its cursor, and
        // changeCursor closes the previous one.
        if (adapter == null) {
            adapter = new LocalVideoAdapter(getActivity(), R.layout.row_video_list, null,
                    new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.title});
            gridView.setAdapter(adapter);
        }
        adapter.changeCursor(queryVideos(null, VIDEO_ORDERS[BaseActivity.sSortOrder]));
    }

    @Override
    public void onStart() {
        super.onStart();
        // notifyForDescendants true also reports changes to single-video URIs under the
        // collection; the matching unregister in onStop keeps the observer from outliving the
        // visible fragment.
        getActivity().getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                true, mediaObserver);
    }

    @Override
    public void onStop() {
        getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is its cursor moved to the tapped row, which initTrack reads into a
        // Track.
        AppUtils.playVideo(getActivity(), LocalVideoAdapter.initTrack((Cursor) parent.getItemAtPosition(position)), false);
    }
}
