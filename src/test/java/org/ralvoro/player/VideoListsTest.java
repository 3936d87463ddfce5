/*
 * Checks the main screen's lists against three sample videos in two folders: the folder tab, the
 * all-videos tab with its sort spinner, the search tab with its autocomplete, and row thumbnails.
 * Tab switching goes through tab, which clicks a child of the tab bar's first child and idles the
 * looper. Playback is checked through playedPath, which reads the started intent's Data list
 * without running the player. setUp resets the static sort order and viewer flag because tests
 * here and in other classes change them.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.VideoPlayerActivity;
import org.ralvoro.player.xx_activity.Xx_CategoryActivity;
import org.ralvoro.player.xx_activity.Xx_MainActivity;
import org.ralvoro.player.xx_views.MyAutoCompleteTextView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppUtils;
import unnamed.PrefKeys;
import unnamed.Track;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    private Xx_MainActivity main;

    @Before
    public void setUp() throws Exception {
        Videos.addSamples();
        // sSortOrder is static and the sort test sets it to 1, so every test starts from order 0.
        BaseActivity.sSortOrder = 0;
        BaseActivity.isBUiltInVideoViewer = true;
        main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
    }

    /** Taps tab i of the main screen's tab bar. */
    static void tab(Xx_MainActivity main, int i) {
        // The tab bar's first child holds one view per tab, so tab i is its i-th child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.folding_tab_bar)).getChildAt(0);
        tabs.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the TITLE column of each adapter row; these adapters hand out Cursor rows moved to the
     * given position.
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            titles.add(row.getString(row.getColumnIndex(MediaStore.Video.Media.TITLE)));
        }
        return titles;
    }

    private static String playedPath(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives an ArrayList of Track under "Data"; the first entry is the one
        // tapped.
        return ((ArrayList<Track>) intent.getSerializableExtra("Data")).get(0).getPath();
    }

    @Test
    public void theFolderTabListsEachFolderOnceAndOpensItsVideos() {
        GridView folders = main.findViewById(R.id.grid);
        // Two videos share Camera, yet the grid has one entry per folder.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Camera", folders.getAdapter().getItem(0));
        assertEquals("Movies", folders.getAdapter().getItem(1));

        // Position 0 is Camera; the click starts the folder screen, which is built here from that
        // intent.
        folders.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        Xx_CategoryActivity folder = Robolectric.buildActivity(Xx_CategoryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Camera", ((android.widget.TextView) folder.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("Beach", "Birthday"), titles(folder.findViewById(R.id.grid)));
        // The title image acts as back and finishes the folder screen.
        folder.findViewById(R.id.titleImage).performClick();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void allVideosListsEveryVideoInThePickedOrderAndATapPlaysIt() {
        tab(main, 1);
        GridView videos = main.findViewById(R.id.grid);
        assertEquals(List.of("Beach", "Birthday", "Trailer"), titles(videos));

        ((Spinner) main.findViewById(R.id.sort)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Birthday", "Beach", "Trailer"), titles(videos));
        // The pick is kept in the static sSortOrder and also saved as the global search-order
        // preference, so it outlives the activity.
        assertEquals(1, BaseActivity.sSortOrder);
        assertEquals(1, AppUtils.getGlobalPrefInt(main, PrefKeys.PREF_SEARCH_ORDERS, 0));

        // In the new order position 2 is Trailer, which sits in the Movies folder.
        videos.performItemClick(null, 2, 0);
        assertTrue(playedPath(main).endsWith("Movies/Trailer.mp4"));
    }

    @Test
    public void searchFindsVideosByAPartOfTheTitleAndPlaysThePick() {
        tab(main, 3);
        MyAutoCompleteTextView search = main.findViewById(R.id.search);
        CursorAdapter adapter = (CursorAdapter) search.getAdapter();
        // "irth" lies inside Birthday only, so titles are matched on any part, not just their
        // start; a string no title contains gives an empty cursor.
        assertEquals(0, adapter.runQueryOnBackgroundThread("zzz").getCount());
        Cursor found = adapter.runQueryOnBackgroundThread("irth");
        assertEquals(1, found.getCount());

        // A ListView bound to the adapter holding the found cursor is passed as the parent, so
        // position 0 refers to the Birthday row.
        adapter.changeCursor(found);
        android.widget.ListView dropDown = new android.widget.ListView(main);
        dropDown.setAdapter(adapter);
        search.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertTrue(playedPath(main).endsWith("Camera/Birthday.mp4"));
    }

    @Test
    public void theCloseIconClearsTheSearchField() {
        tab(main, 3);
        MyAutoCompleteTextView search = main.findViewById(R.id.search);
        search.setText("bea");
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel in from the right edge lands on the close icon, and the field
        // clears its text on that touch.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
        assertEquals("", search.getText().toString());
    }

    /**
     * Opens the all-videos tab, finds the Goal row by title and polls until its thumbnail has a
     * drawable, since the cover is made on another thread.
     */
    private static boolean coverShows(Xx_MainActivity main) throws InterruptedException {
        tab(main, 1);
        GridView videos = main.findViewById(R.id.grid);
        ImageView thumbnail = videos.getChildAt(titles(videos).indexOf("Goal")).findViewById(R.id.thumbnail);
        return Videos.waitFor(() -> thumbnail.getDrawable() != null);
    }

    /** Native graphics, as on a device: there the cached branch decodes the cover file for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowShowsItsVideosCoverMadeAndThenCached() throws Exception {
        // Goal gets a frame so a cover can be made from it; it sits in a new folder, Clips.
        Videos.frame(Videos.add("Clips", "Goal", 1000, 1800000000));
        assertTrue(coverShows(main));
        // A second main activity shows the same row again, this time taking the cover from the
        // cache the first one filled.
        assertTrue(coverShows(Robolectric.buildActivity(Xx_MainActivity.class).setup().get()));
    }
}
