/*
 * Exercises FavoritesManager and MyProvider through the app's content resolver under Robolectric.
 * Playlists are created, renamed and deleted, and favourites are added, reordered and removed.
 * Results are read back by querying the favourite and playlist URIs directly, so each check sees
 * the stored rows and not the manager's return values alone.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_db.FavoritesManager;
import org.ralvoro.player.xx_db.MyProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Track;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    /**
     * Robolectric's application; its resolver routes the provider URIs below to MyProvider.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    private static Track track(String id) {
        Track track = new Track();
        track.setId(id);
        track.setTitle("Video " + id);
        track.setType("max");
        return track;
    }

    /**
     * Counts favourite rows whose playlist_name equals the argument; an empty string counts rows
     * detached from any playlist.
     */
    private int favourites(String playlist) {
        return resolver.query(MyProvider.FAVORITE_URI, null, "playlist_name = ?", new String[]{playlist}, null).getCount();
    }

    /**
     * Reads one column of the first favourite row with this track id. A row must exist, since
     * moveToFirst's result is not checked; if the track is in several playlists, only the first
     * row is read.
     */
    private String column(String column, String trackId) {
        Cursor cursor = resolver.query(MyProvider.FAVORITE_URI, new String[]{column}, "track_id = ?", new String[]{trackId}, null);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    @Test
    public void aRenamedPlaylistTakesItsFavouritesAlongAndAnEmptyNameChangesNothing() {
        FavoritesManager.createPlaylist(context, "Trips");
        FavoritesManager.addToPlaylist(context, track("1"), "Trips");
        // An empty new name is refused and leaves the playlist as it was.
        assertFalse(FavoritesManager.renamePlaylist(context, "Trips", ""));
        assertTrue(FavoritesManager.renamePlaylist(context, "Trips", "Holidays"));
        // The favourite moved with the rename, so it now counts under the new name.
        assertEquals(1, favourites("Holidays"));
        // Creating a name that already exists returns false, which shows the rename stored the new
        // playlist name.
        assertFalse(FavoritesManager.createPlaylist(context, "Holidays"));
    }

    @Test
    public void deletingAPlaylistDeletesItsFavouritesOrDetachesThem() {
        FavoritesManager.createPlaylist(context, "Trips");
        FavoritesManager.createPlaylist(context, "Music");
        FavoritesManager.addToPlaylist(context, track("1"), "Trips");
        FavoritesManager.addToPlaylist(context, track("2"), "Music");
        // An empty name deletes nothing and reports false.
        assertFalse(FavoritesManager.deletePlaylist(context, ""));
        assertTrue(FavoritesManager.deletePlaylist(context, "Trips"));
        assertEquals(0, favourites("Trips"));
        // removePlaylistWithoutElements keeps the favourites but clears their playlist name, hence
        // one row under the empty name afterwards.
        assertTrue(FavoritesManager.removePlaylistWithoutElements(context, "Music"));
        assertEquals(0, favourites("Music"));
        assertEquals(1, favourites(""));
        // Both playlist rows are gone, whichever way they were removed.
        assertEquals(0, resolver.query(MyProvider.PLAYLIST_URI, null, null, null, null).getCount());
    }

    @Test
    public void aPlaylistRowIsReadAndRenamedThroughTheUriItsInsertReturns() {
        ContentValues values = new ContentValues();
        values.put("playlist_name", "Trips");
        // insert returns a URI naming the new row; update and query on that URI act on that row
        // alone, so no selection is passed.
        Uri row = resolver.insert(MyProvider.PLAYLIST_URI, values);
        values.put("playlist_name", "Holidays");
        assertEquals(1, resolver.update(row, values, null, null));
        Cursor cursor = resolver.query(row, new String[]{"playlist_name"}, null, null, null);
        cursor.moveToFirst();
        assertEquals("Holidays", cursor.getString(0));
    }

    @Test
    public void newPositionsFollowTheOrderOfTheIdsInTheirPlaylistsColumn() {
        FavoritesManager.addToPlaylist(context, track("1"), "Trips");
        FavoritesManager.addToPlaylist(context, track("2"), "Trips");
        LinkedList<String> ids = new LinkedList<>();
        ids.add("2");
        ids.add("1");
        // Each id's index in the list becomes its position: id 2 gets 0 and id 1 gets 1, written
        // to position_playlist for an ordinary playlist name.
        FavoritesManager.setNewPosition(context, ids, "Trips");
        assertEquals("1", column("position_playlist", "1"));
        assertEquals("0", column("position_playlist", "2"));
        // With "---max---" as the list name the positions go to position_video instead; id 1 again
        // gets 1.
        FavoritesManager.setNewPosition(context, ids, "---max---");
        assertEquals("1", column("position_video", "1"));
    }

    @Test
    public void aFavouriteIsRemovedFromOnePlaylistOrFromAll() {
        FavoritesManager.addToPlaylist(context, track("1"), "Trips");
        FavoritesManager.addToPlaylist(context, track("1"), "Music");
        // Given a playlist name, only that playlist's row is removed.
        assertTrue(FavoritesManager.removeFavorite(context, track("1"), "Trips"));
        assertEquals(1, favourites("Music"));
        // A null playlist removes the track from every playlist.
        assertTrue(FavoritesManager.removeFavorite(context, track("1"), null));
        assertEquals(0, favourites("Music"));
        // No favourite with id 1 remains, so the id-only overload reports false.
        assertFalse(FavoritesManager.removeFavorite(context, "1"));
        assertTrue(FavoritesManager.addToLastView(context, track("1")));
    }
}
