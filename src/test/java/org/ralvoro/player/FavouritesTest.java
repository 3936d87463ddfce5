/*
 * Robolectric walks through the favourites and playlist screens: the main screen's favourite tab,
 * adding, moving, removing and renaming favourites, making playlists, and the per-video menu's
 * delete, play, folder and share actions. Each test starts from the sample videos, among them
 * Beach, Trailer and Birthday looked up by title, and reads results back through the content
 * resolver: the media store for videos and MyProvider's favourite URI for favourites. Work that
 * completes after the triggering step is awaited with Videos.waitFor or by idling the main looper
 * rather than asserted at once.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.VideoPlayerActivity;
import org.ralvoro.player.xx_activity.Xx_MainActivity;
import org.ralvoro.player.xx_activity.Xx_MakePlaylistActivity;
import org.ralvoro.player.xx_activity.Xx_MenuActivitymain;
import org.ralvoro.player.xx_activity.Xx_MoveToOtherPlaylistActivity;
import org.ralvoro.player.xx_activity.Xx_MoveToPlaylistActivity;
import org.ralvoro.player.xx_db.FavoritesManager;
import org.ralvoro.player.xx_db.MyProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalVideoAdapter;
import unnamed.Track;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private Track beach;
    private Track trailer;

    @Before
    public void setUp() throws Exception {
        Videos.addSamples();
        BaseActivity.isBUiltInVideoViewer = true;
        beach = video("Beach");
        trailer = video("Trailer");
    }

    /**
     * Builds the Track the way a grid tap does, from the first media-store row with that title;
     * the title must exist among the samples.
     */
    private Track video(String title) {
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "title = ?", new String[]{title}, null);
        cursor.moveToFirst();
        return LocalVideoAdapter.initTrack(cursor);
    }

    /**
     * Counts rows with one selection argument; serves both the media store and the favourites
     * provider.
     */
    private int rows(android.net.Uri uri, String where, String arg) {
        return resolver.query(uri, null, where, new String[]{arg}, null).getCount();
    }

    /**
     * "" is the default favourites list; any other name is a playlist.
     */
    private int favourites(String playlist) {
        return rows(MyProvider.FAVORITE_URI, "playlist_name = ?", playlist);
    }

    /**
     * Checks the intent names the expected screen, then builds it from that very intent and idles
     * the main looper so work it posts on start has run.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A null playlist stands for opening the menu from a video list, so EXTRA_IS_FAVORITE is
     * false; "" or a name opens it as a favourite of that list.
     */
    private Xx_MenuActivitymain menu(Track track, String playlist) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Xx_MenuActivitymain.class)
                .putExtra("EXTRA_TRACK", (Parcelable) track).putExtra("EXTRA_IS_FAVORITE", playlist != null)
                .putExtra("EXTRA_PLAYLIST_NAME", playlist);
        return start(Xx_MenuActivitymain.class, intent);
    }

    /**
     * Works on the newest dialog: optionally types into its title field, then presses ok; the
     * dialog is returned so callers can check whether it closed.
     */
    private static AlertDialog confirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.titleEdit)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        return dialog;
    }

    @Test
    public void theFavouriteTabShowsThePickedPlaylistAndRefreshesAfterAChange() throws Exception {
        // Beach goes to the default list and Trailer to Trips, so each list holds one video.
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), beach, "");
        FavoritesManager.createPlaylist(RuntimeEnvironment.getApplication(), "Trips");
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), trailer, "Trips");
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        VideoListsTest.tab(main, 2);
        GridView grid = main.findViewById(R.id.grid);
        // Tab 2 opens on spinner position 0, the default list, showing Beach alone.
        assertEquals(1, grid.getAdapter().getCount());

        ((Spinner) main.findViewById(R.id.sort)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, grid.getAdapter().getCount());
        // Adding Beach to Trips while the tab shows it must refresh the grid from 1 to 2 rows once
        // the looper idles.
        FavoritesManager.addToPlaylist(main, beach, "Trips");
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getAdapter().getCount());

        // The first row is expected to be Trailer, and a tap hands the player a "Data" list headed
        // by it.
        grid.performItemClick(null, 0, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(trailer.getPath(), ((ArrayList<Track>) play.getSerializableExtra("Data")).get(0).getPath());
        grid.getChildAt(0).findViewById(R.id.menuButton).performClick();
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertTrue(menu.getBooleanExtra("EXTRA_IS_FAVORITE", false));
        assertEquals("Trips", menu.getStringExtra("EXTRA_PLAYLIST_NAME"));
    }

    @Test
    public void aVideoIsAddedToAPlaylistMadeOnTheWayAndToTheDefaultList() throws Exception {
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        // Tab 1 is All Video; its first row is Beach, as the later toast shows.
        VideoListsTest.tab(main, 1);
        ((GridView) main.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.menuButton).performClick();
        Xx_MenuActivitymain menu = start(Xx_MenuActivitymain.class, shadowOf(main).getNextStartedActivity());
        // Opened from a video list, the menu hides removal and names the video's folder.
        assertEquals(View.GONE, menu.findViewById(R.id.menuRemoveToFavorite).getVisibility());
        assertEquals("Camera", ((android.widget.TextView) menu.findViewById(R.id.menuCategory)).getText().toString());
        menu.findViewById(R.id.menuAddToFavorite).performClick();
        Xx_MoveToPlaylistActivity pick = start(Xx_MoveToPlaylistActivity.class, shadowOf(menu).getNextStartedActivity());

        // The make-playlist screen is started for a result, which is faked here with the name
        // Trips.
        pick.findViewById(R.id.newButton).performClick();
        Intent make = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Xx_MakePlaylistActivity.class.getName(), make.getComponent().getClassName());
        shadowOf(pick).receiveResult(make, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", "Trips"));
        ListView list = pick.findViewById(R.id.grid);
        // The new playlist appears as the list's only row.
        assertTrue(Videos.waitFor(() -> list.getAdapter().getCount() == 1));
        list.performItemClick(null, 0, 0);
        assertTrue(Videos.waitFor(pick::isFinishing));
        assertEquals(1, favourites("Trips"));
        assertEquals("Beach added to favourites", ShadowToast.getTextOfLatestToast());

        // A second pick screen for Trailer: ok with no playlist chosen adds to the default list,
        // so that list then holds one entry.
        Xx_MoveToPlaylistActivity again = start(Xx_MoveToPlaylistActivity.class, new Intent(pick, Xx_MoveToPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) trailer));
        again.findViewById(R.id.ok).performClick();
        assertTrue(Videos.waitFor(again::isFinishing));
        assertEquals(1, favourites(""));
    }

    @Test
    public void aNewPlaylistNeedsANameNotTakenAlready() throws Exception {
        Xx_MakePlaylistActivity make = start(Xx_MakePlaylistActivity.class, new Intent(RuntimeEnvironment.getApplication(), Xx_MakePlaylistActivity.class));
        EditText name = make.findViewById(R.id.playlist);
        make.findViewById(R.id.create).performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertFalse(make.isFinishing());
        name.setText("Trips");
        // An ACTION_UP at x = width - 1, y = 1, just inside the field's right edge, is expected to
        // empty the text.
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, name.getWidth() - 1, 1, 0));
        assertEquals("", name.getText().toString());
        name.setText("Trips");
        make.findViewById(R.id.create).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());
        assertEquals("Trips", shadowOf(make).getResultIntent().getStringExtra("EXTRA_ALBUM_TITLE"));

        // Trips now exists in the database, so offering it again as a new playlist name must be
        // refused with a toast.
        FavoritesManager.createPlaylist(make, "Trips");
        Xx_MoveToPlaylistActivity pick = start(Xx_MoveToPlaylistActivity.class, new Intent(make, Xx_MoveToPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) beach));
        pick.findViewById(R.id.newButton).performClick();
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_ALBUM_TITLE", "Trips"));
        assertTrue(Videos.waitFor(() -> "A playlist of that name exists already".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFavouriteMovesToAPlaylistMadeOnTheWayWhichTheFavouriteTabThenOffers() throws Exception {
        // Beach starts in the default list and the favourite tab is open, so the tab's refresh
        // after the move can be checked at the end.
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), beach, "");
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        VideoListsTest.tab(main, 2);
        Xx_MenuActivitymain menu = menu(beach, "");
        menu.findViewById(R.id.moveFavorite).performClick();
        // The move screen is started for a result that the menu handles once it returns.
        Intent move = shadowOf(menu).getNextStartedActivityForResult().intent;
        Xx_MoveToOtherPlaylistActivity other = start(Xx_MoveToOtherPlaylistActivity.class, move);
        other.findViewById(R.id.newButton).performClick();
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_ALBUM_TITLE", "Later"));
        ListView list = other.findViewById(R.id.grid);
        assertTrue(Videos.waitFor(() -> list.getAdapter().getCount() == 1));
        // Picking Later moves the favourite there and ends the move screen with RESULT_OK.
        list.performItemClick(null, 0, 0);
        assertTrue(Videos.waitFor(other::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertEquals(1, favourites("Later"));

        shadowOf(menu).receiveResult(move, Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
        // After idling, the tab's default list is empty and its rebuilt spinner offers Later at
        // position 1, after the default entry.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((GridView) main.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals("Later", ((Spinner) main.findViewById(R.id.sort)).getItemAtPosition(1));
    }

    @Test
    public void aFavouriteIsRemovedAfterTheConfirmation() throws Exception {
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), beach, "Trips");
        // The removal waits for the dialog's ok; confirm closes the dialog and the row then leaves
        // Trips.
        menu(beach, "Trips").findViewById(R.id.menuRemoveToFavorite).performClick();
        assertFalse(confirm(null).isShowing());
        assertTrue(Videos.waitFor(() -> favourites("Trips") == 0));
        // MyApp's isFavorite must agree with the provider once the row is gone.
        assertFalse(org.ralvoro.player.xx_app.MyApp.getInstance().isFavorite(beach));
    }

    @Test
    public void aRenameRefusesABlankNameAndRenamesTheFavouriteAndTheVideo() throws Exception {
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), beach, "");
        Xx_MenuActivitymain menu = menu(beach, "");
        menu.findViewById(R.id.menuEditFavorite).performClick();
        // Three spaces count as blank: refused with the same toast as an empty name, and the
        // dialog stays open.
        AlertDialog dialog = confirm("   ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        confirm("Sea");
        assertTrue(menu.isFinishing());
        // A rename reaches both stores: the media-store title and the favourite's track_name both
        // become Sea.
        assertTrue(Videos.waitFor(() -> rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "title = ?", "Sea") == 1
                && rows(MyProvider.FAVORITE_URI, "track_name = ?", "Sea") == 1));
    }

    @Test
    public void deleteRemovesTheFileItsRowsAndItsFavouritesButRefusesAMissingFile() throws Exception {
        FavoritesManager.addToPlaylist(RuntimeEnvironment.getApplication(), beach, "");
        // Birthday's file is deleted but its media-store row stays, so deleting it must fail on
        // the missing file.
        Track missing = video("Birthday");
        new File(missing.getPath()).delete();
        Xx_MenuActivitymain refused = menu(missing, null);
        refused.findViewById(R.id.menuDelete).performClick();
        confirm(null);
        assertEquals("Cannot delete the file", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        VideoListsTest.tab(main, 1);
        GridView videos = main.findViewById(R.id.grid);
        // The first row is expected to be Beach, whose file and rows the delete then removes.
        videos.getChildAt(0).findViewById(R.id.menuButton).performClick();
        Xx_MenuActivitymain menu = start(Xx_MenuActivitymain.class, shadowOf(main).getNextStartedActivity());
        menu.findViewById(R.id.menuDelete).performClick();
        confirm(null);
        assertTrue(menu.isFinishing());
        assertFalse(new File(beach.getPath()).exists());
        assertEquals(0, favourites(""));
        assertEquals(0, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "title = ?", "Beach"));
        // Idling lets the tab reload after the media-store change: two rows remain, Birthday,
        // whose row outlived its file, and Trailer.
        ShadowLooper.idleMainLooper();
        assertEquals(2, videos.getAdapter().getCount());
    }

    @Test
    public void theMenuPlaysTheVideoAndOpensItsFolder() {
        Xx_MenuActivitymain menu = menu(beach, null);
        menu.findViewById(R.id.menuOpenVideo).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menuCategory).performClick();
        Track folder = shadowOf(menu).getNextStartedActivity().getParcelableExtra("EXTRA_TRACK");
        // The folder travels as a Track whose id is the folder name, as FolderFragment builds it.
        assertEquals("Camera", folder.getId());
    }

    @Test
    public void shareWithNoAppToTakeItSaysSo() {
        Xx_MenuActivitymain menu = menu(beach, null);
        // No activity is registered to take the share intent, so the menu reports it and closes.
        menu.findViewById(R.id.menuShareLink).performClick();
        assertEquals("Cannot share this video", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }
}
