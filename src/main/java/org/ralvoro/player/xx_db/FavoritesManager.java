/*
 * Static helpers that read and write favorites, playlists and last-viewed rows through the app's
 * own content provider, and in two places the system video media store, all via the caller's
 * ContentResolver. Adding or removing a favorite also updates the in-memory favorite map on the
 * application object and broadcasts ACTION_UPDATE_MAIN_FAVORITE so lists can refresh. Playlist
 * rename and delete change the playlist table first and then the favorites rows carrying the same
 * playlist_name; the second step runs only if the first changed a row. The class holds no state of
 * its own.
 */
package org.ralvoro.player.xx_db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import org.ralvoro.player.xx_app.MyApp;

import unnamed.Track;

public class FavoritesManager {

    /**
     * Returns true only when a non-empty path names an existing file that was deleted; a null or
     * empty path or a missing file gives false.
     */
    private static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists())
                return file.delete();
        }
        return false;
    }

    /**
     * Deletes the file on disk, then its row in the external video store, then its favorites rows,
     * each step only if the previous one succeeded. A file that cannot be deleted leaves the store
     * and favorites untouched; true means both the file and the store row went.
     */
    public static boolean removeMedia(Context context, String id, String path) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        boolean result = false;

        result = deleteFile(path);

        if (result) {
            result = context.getContentResolver().delete(uri, "_id=" + id, null) > 0;

            if (result) {
                removeFavorite(context, id);
            }
        }

        return result;
    }

    /**
     * Moves every favorites row of the track into the given playlist by rewriting playlist_name;
     * true if at least one row changed, false on no match or any exception.
     */
    public static boolean moveToPlaylist(Context context, Track track, String namePlaylist) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("playlist_name", namePlaylist);
        try {
            return contentResolver.update(MyProvider.FAVORITE_URI, cv, "track_id = ?", new String[]{track.getId()}) > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * A null Uri from insert or any exception yields false.
     */
    public static boolean createPlaylist(Context context, String nameNew) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues(1);
        values.put("playlist_name", nameNew);
        try {
            return contentResolver.insert(MyProvider.PLAYLIST_URI, values) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The column names written here must match those initTrack reads back, or the round trip loses
     * fields.
     */
    public static boolean addToPlaylist(Context context, Track track, String name) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", name);
        values.put("track_id", track.getId());
        values.put("track_name", track.getName());
        values.put("stream", track.getPath());
        values.put("artwork", track.getThumbnailURL());
        values.put("channel_id", track.getChannelId());
        values.put("channel_title", track.getChannelTitle());
        values.put("type", track.getType());
        values.put("publishedAt", track.getPublisgedAt());
        values.put("track_duration", track.getDuration());

        boolean result = false;
        try {
            result = contentResolver.insert(MyProvider.FAVORITE_URI, values) != null;

            // The map and the broadcast are touched only after a successful insert, so listeners
            // never refresh for a failed write.
            if (result) {
                MyApp.getInstance().addToFavoriteMap(track);
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE").putExtra("update_adapter", true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Stores only the track id in the last-viewed table; exceptions are printed and reported as
     * false.
     */
    public static boolean addToLastView(Context context, Track track) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("track_id", track.getId());
        boolean result = false;
        try {
            result = contentResolver.insert(MyProvider.LAST_VIEW_URI, values) != null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Because the result becomes the count test of the second delete, a playlist holding no
     * favorites reports false even though its own row was removed.
     */
    public static boolean deletePlaylist(Context context, String namePlaylist) {
        if (TextUtils.isEmpty(namePlaylist)) return false;
        boolean result;
        ContentResolver contentResolver = context.getContentResolver();

        result = contentResolver.delete(MyProvider.PLAYLIST_URI, "playlist_name = ?", new String[]{namePlaylist}) > 0;

        if (result) {
            result = contentResolver.delete(MyProvider.FAVORITE_URI, "playlist_name = ?", new String[]{namePlaylist}) > 0;
        }
        return result;
    }

    /**
     * A null or empty new name returns false with no writes; as with deletion, a renamed playlist
     * that holds no favorites also returns false.
     */
    public static boolean renamePlaylist(Context context, String oldName, String nameNew) {
        boolean result = false;
        if (nameNew != null && nameNew.length() > 0) {
            Uri uri = MyProvider.PLAYLIST_URI;
            ContentResolver contentResolver = context.getContentResolver();

            ContentValues values = new ContentValues(1);
            values.put("playlist_name", nameNew);

            result = contentResolver.update(uri, values, "playlist_name = ?", new String[]{oldName}) > 0;
            if (result) {
                result = contentResolver.update(MyProvider.FAVORITE_URI, values, "playlist_name = ?", new String[]{oldName}) > 0;
            }
        }

        return result;
    }

    /**
     * With a non-empty playlist name only the track's row in that playlist is deleted; otherwise
     * the track goes from every playlist.
     */
    public static boolean removeFavorite(Context context, final Track track, String name) {
        boolean result = false;
        try {
            Log.i("removeFavorite", track.getId());
            String where = "track_id = ?";
            String[] selectionArgs = new String[]{track.getId()};
            if (!TextUtils.isEmpty(name)) {
                where += " AND playlist_name = ?";
                // The array is rebuilt so the placeholders line up: track id first, then playlist
                // name.
                selectionArgs = new String[]{track.getId(), name};
            }
            result = context.getContentResolver().delete(MyProvider.FAVORITE_URI, where, selectionArgs) > 0;
            if (result) {
                MyApp.getInstance().removeFromFavoriteMap(track);

                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE").putExtra("update_adapter", true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same as the Track overload without a playlist filter; removeMedia calls it once the file and
     * store row are gone. Concatenating with "" turns a null id into the text "null".
     */
    public static boolean removeFavorite(Context context, final String id) {
        boolean result = false;
        try {
            Log.i("removeFavorite", "" + id);
            String[] selectionArgs = new String[]{"" + id};
            result = context.getContentResolver().delete(MyProvider.FAVORITE_URI, "track_id = ?", selectionArgs) > 0;
            if (result) {
                MyApp.getInstance().removeFromFavoriteMap(id);
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE").putExtra("update_adapter", true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * The returned value reflects only the favorites update; the store row whose _id equals the
     * track id gets the same title, but that update's outcome is ignored. An empty new name
     * returns false with no writes.
     */
    public static boolean renameFavorite(Context context, Track track, String name, String nameNew) {
        Log.i("editFavorite", track.getId());
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        boolean result = false;

        try {
            if (!TextUtils.isEmpty(nameNew)) {
                String[] selectionArgs = new String[]{track.getId()};
                ContentValues values = new ContentValues();
                values.put("track_name", nameNew);
                ContentResolver contentResolver = context.getContentResolver();

                result = contentResolver.update(MyProvider.FAVORITE_URI, values, "track_id = ?", selectionArgs) > 0;
                if (result) {
                    context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE").putExtra("update_adapter", true));
                }

                // Also rename the title in the system media store
                values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.TITLE, nameNew);
                contentResolver.update(uri, values, "_id = ?", selectionArgs);

                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * The cursor must sit on a row that has every column read below, or the column lookup gives an
     * index the cursor cannot read. The track is always flagged as video.
     */
    public static Track initTrack(Cursor cursor) {
        Track track = new Track();

        String publisgedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
        String trackId = cursor.getString(cursor.getColumnIndex("track_id"));
        String trackName = cursor.getString(cursor.getColumnIndex("track_name"));
        String stream = cursor.getString(cursor.getColumnIndex("stream"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String artwork = cursor.getString(cursor.getColumnIndex("artwork"));
        String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
        String channelId = cursor.getString(cursor.getColumnIndex("channel_id"));
        String channelTitle = cursor.getString(cursor.getColumnIndex("channel_title"));

        track.setId(trackId);
        track.setVideo(true);
        track.setDuration(duration);
        track.setPath(stream);
        track.setType(type);
        track.setThumbnailURL(artwork);
        track.setTitle(trackName);
        track.setChannelId(channelId);
        track.setChannelTitle(channelTitle);
        track.setPublisgedAt(publisgedAt);
        return track;
    }

    /**
     * Each id's index in listIds becomes its stored order, sent as one applyBatch call; ids [7, 3,
     * 9] get 0, 1 and 2. An empty list sends an empty batch.
     */
    public static void setNewPosition(Context context,
                                      LinkedList<String> listIds,
                                      String playlistName) {
        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();

        for (int i = 0; i < listIds.size(); i++) {
            String id = listIds.get(i);
            // Column to store the order in depends on which list is being sorted
            String key = "position";
            // With no playlist name the plain position column is used; the literal "---max---"
            // selects position_video, and any other name selects position_playlist.
            if (!TextUtils.isEmpty(playlistName)) {
                key = playlistName.equals("---max---") ? "position_video" : "position_playlist";
            }
            cpo.add(ContentProviderOperation.newUpdate(MyProvider.FAVORITE_URI)
                    .withValue(key, String.valueOf(i))
                    .withSelection("_id = " + id, null).build());
        }

        try {
            // Errors are only printed and the method returns nothing, so callers cannot tell
            // whether the new order was stored.
            ContentProviderResult[] result = context.getContentResolver().applyBatch(MyProvider.AUTHORITY, cpo);
            for (ContentProviderResult e : result) {
                Log.i("setNewPosition()", "" + e.count);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps and same result rule as deletePlaylist.
     */
    public static boolean removePlaylist(Context context, String namePlaylist) {
        if (TextUtils.isEmpty(namePlaylist)) return false;
        boolean result;
        ContentResolver contentResolver = context.getContentResolver();

        result = contentResolver.delete(MyProvider.PLAYLIST_URI, "playlist_name = ? ", new String[]{namePlaylist}) > 0;

        if (result) {
            result = contentResolver.delete(MyProvider.FAVORITE_URI, "playlist_name = ? ", new String[]{namePlaylist}) > 0;
        }
        return result;
    }

    /**
     * Drops the playlist row but keeps its favorites by setting their playlist_name to an empty
     * string.
     */
    public static boolean removePlaylistWithoutElements(Context context, String namePlaylist) {
        if (TextUtils.isEmpty(namePlaylist)) return false;
        boolean result;
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectionArgs = new String[]{namePlaylist};
        result = contentResolver.delete(MyProvider.PLAYLIST_URI, "playlist_name = ? ", selectionArgs) > 0;

        Cursor c = contentResolver.query(MyProvider.FAVORITE_URI, null, "playlist_name = ? ", selectionArgs, null);
        if (c != null && c.moveToFirst()) {
            try {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("playlist_name", "");
                    // Each pass overwrites result with its own update's outcome, so the return
                    // reflects the last update rather than the playlist deletion.
                    result = contentResolver.update(MyProvider.FAVORITE_URI, cv, "playlist_name = ? ", selectionArgs) > 0;
                } while (c.moveToNext());
            } catch (Exception ignored) {
            }
        }
        // Closed outside the try so the cursor is released even if the loop threw.
        if (c != null) c.close();
        return result;
    }


}
