/*
 * Feeds a MyAutoCompleteTextView from a cursor adapter whose filter queries the media store for
 * each typed text, and plays the picked row.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_views.MyAutoCompleteTextView;

/**
 * Suggests the videos whose title holds the typed text; picking one plays it.
 */
public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        MyAutoCompleteTextView search = (MyAutoCompleteTextView) view.findViewById(R.id.search);
        SearchVideoAdapter adapter = new SearchVideoAdapter(getActivity(), null,
                new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.title});
        // The filter calls runQuery with the typed text; its cursor becomes the dropdown's rows.
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A null constraint yields no cursor, so the suggestions empty.
                if (constraint == null) return null;
                // Substring match sorted by title: typing "ea" becomes "%ea%" and matches "Beach".
                return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Video.Media.TITLE + " LIKE ?", new String[]{"%" + constraint + "%"},
                        MediaStore.Video.Media.TITLE);
            }
        });
        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                // This title is the text the box shows once a suggestion is picked.
                return cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            }
        });
        search.setAdapter(adapter);
        search.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the suggestion cursor at the picked row, read by the same initTrack the
        // video grid uses.
        AppUtils.playVideo(getActivity(), LocalVideoAdapter.initTrack((Cursor) parent.getItemAtPosition(position)), false);
    }
}
