/*
 * Content provider over one SQLite database with three tables: favorites, playlists and recently
 * viewed tracks. A static UriMatcher turns a table URI or a table/number URI into a code, and
 * delete, insert, query and update each switch on it to pick the table and, for numbered URIs,
 * usually add a row condition. Writes notify observers of the request URI, and query registers its
 * cursor on that URI, so cursors on a URI learn of later writes to it. DatabaseHelper creates the
 * tables when the database file does not yet exist.
 */
package org.ralvoro.player.xx_db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class MyProvider extends ContentProvider {

    /**
     * Must equal the authority under which the provider is registered, since the matcher and every
     * URI below are built from it.
     */
    public static final String AUTHORITY = "org.ralvoro.player.authorities_my_provider";

    // uri
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/");

    /**
     * Each path segment is the exact table name, which the matcher patterns and the table switches
     * repeat.
     */
    public static final Uri FAVORITE_URI = Uri.parse("content://" + AUTHORITY + "/" + "table_favorite");
    public static final Uri LAST_VIEW_URI = Uri.parse("content://" + AUTHORITY + "/" + "table_last_view");
    public static final Uri PLAYLIST_URI = Uri.parse("content://" + AUTHORITY + "/" + "table_playlist");

    // codes returned by the uriMatcher
    public static final int ALL_FAVORITE = 1;
    /**
     * Odd codes address a whole table, even codes one numbered row of it.
     */
    public static final int SINGLE_FAVORITE = 2;
    public static final int ALL_PLAYLIST = 3;
    public static final int SINGLE_PLAYLIST = 4;
    public static final int ALL_LAST_VIEW = 5;
    public static final int SINGLE_LAST_VIEW = 6;

    // uri matcher tells whether a URI addresses a whole table or a single row
    private static final UriMatcher uriMatcher;

    static {
        // NO_MATCH makes unregistered URIs return -1, which every switch sends to its default case
        // and an IllegalArgumentException.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(AUTHORITY, "table_favorite", ALL_FAVORITE);
        // The # wildcard matches only digits, so table_favorite/7 gives SINGLE_FAVORITE while
        // table_favorite/abc gives no match.
        uriMatcher.addURI(AUTHORITY, "table_favorite" + "/#", SINGLE_FAVORITE);

        uriMatcher.addURI(AUTHORITY, "table_playlist", ALL_PLAYLIST);
        uriMatcher.addURI(AUTHORITY, "table_playlist" + "/#", SINGLE_PLAYLIST);

        uriMatcher.addURI(AUTHORITY, "table_last_view", ALL_LAST_VIEW);
        uriMatcher.addURI(AUTHORITY, "table_last_view" + "/#", SINGLE_LAST_VIEW);
    }


    // helper that creates the database tables
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        Log.d("AppProvider", "on create DB");
        // use the DatabaseHelper to create the database
        dbHelper = new DatabaseHelper(getContext());
        // Constructing the helper does not open the database; that happens on the first
        // getWritableDatabase or getReadableDatabase call.
        return true;
    }

    @Override
    public String getType(Uri uri) {

        // dir types describe a whole table and item types a single row, following the
        // ContentResolver MIME convention.
        switch (uriMatcher.match(uri)){
            case ALL_FAVORITE:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
            case SINGLE_FAVORITE:
                return "vnd.android.cursor.item/vnd.endcodedev.single_favorite";

            case ALL_PLAYLIST:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
            case SINGLE_PLAYLIST:
                return "vnd.android.cursor.item/vnd.endcodedev.single_playlist";

            case ALL_LAST_VIEW:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_last_view";
            case SINGLE_LAST_VIEW:
                return "vnd.android.cursor.item/vnd.endcodedev.single_last_view";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName;
        String idWhere;

        // Whole-table codes pass the caller's selection unchanged, so a null selection deletes
        // every row of that table.
        switch (uriMatcher.match(uri)){
            case ALL_FAVORITE:
                tableName = "table_favorite";
                idWhere = "";
                break;
            case SINGLE_FAVORITE:
                tableName = "table_favorite";
                // In favorites the URI number is matched against track_id, not _id, and ANDed with
                // any caller selection: table_favorite/42 with "type = ?" becomes "type = ? AND
                // track_id = 42".
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        "track_id = " + idWhere:
                        selection + " AND track_id = " + idWhere;
                break;

            case ALL_PLAYLIST:
                tableName = "table_playlist";
                idWhere = "";
                break;
            case SINGLE_PLAYLIST:
                tableName = "table_playlist";
                // Playlist rows are matched on _id.
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        "_id = " + idWhere:
                        selection + " AND _id = " + idWhere;
                break;

            case ALL_LAST_VIEW:
                tableName = "table_last_view";
                idWhere = "";
                break;
            case SINGLE_LAST_VIEW:
                tableName = "table_last_view";
                // Recently viewed rows are matched on track_id, as in favorites.
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        "track_id = " + idWhere:
                        selection + " AND track_id = " + idWhere;
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }

        int affectedRow;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        affectedRow = db.delete(tableName, selection, selectionArgs);

        // notify the getContext() registered observes that the data for a given URI has changed
        getContext().getContentResolver().notifyChange(uri, null);

        return affectedRow;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A null values object is rejected before the database is opened.
        if (values == null) {
            throw new NullPointerException();
        }
        long id = 0;

        String tableName;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // A numbered URI inserts into the same table as its whole-table URI; the number in it is
        // not used.
        switch (uriMatcher.match(uri)){
            case ALL_FAVORITE:
                tableName = "table_favorite";
                break;
            case SINGLE_FAVORITE:
                tableName = "table_favorite";
                break;
            case ALL_PLAYLIST:
                tableName = "table_playlist";
                break;
            case SINGLE_PLAYLIST:
                tableName = "table_playlist";
                break;
            case ALL_LAST_VIEW:
                tableName = "table_last_view";
                break;
            case SINGLE_LAST_VIEW:
                tableName = "table_last_view";
                break;

            default:
                throw new IllegalArgumentException("Invalid Uri: "+ uri);
        }

        // insert returns -1 on failure, for example when a duplicate playlist_name breaks the
        // UNIQUE constraint, and the caller then gets null with no notification. On success the
        // returned URI is the table's single-row URI: id 5 gives ".../table_playlist/5".
        if ((id = db.insert(tableName, null, values))>0){
            // Built from CONTENT_URI and the table name rather than the request URI, so a numbered
            // request URI does not carry into the result.
            Uri uriRecord = ContentUris.withAppendedId(Uri.withAppendedPath(CONTENT_URI, tableName), id);

            getContext().getContentResolver().notifyChange(uri, null);
            Log.i("AppProvider", "INSERTED");

            return uriRecord;
        }
        Log.i("AppProvider", "NOT INSERTED");
        return null;

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        String TABLE_NAME;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)){
            case ALL_FAVORITE:
                TABLE_NAME = "table_favorite";
                break;
            // Unlike delete and update, a numbered favorite URI is matched here against _id rather
            // than track_id.
            case SINGLE_FAVORITE:
                // code to consider is some ID is specified in the URI
                TABLE_NAME = "table_favorite";
                qb.appendWhere("_id =" + uri.getLastPathSegment());
                break;
            case ALL_PLAYLIST:
                TABLE_NAME = "table_playlist";
                break;
            case SINGLE_PLAYLIST:
                // code to consider is some ID is specified in the URI
                TABLE_NAME = "table_playlist";
                // appendWhere is ANDed with the caller's selection: table_playlist/3 with
                // "playlist_name = ?" returns only row 3, and only if its name matches.
                qb.appendWhere("_id =" + uri.getLastPathSegment());
                break;
            case ALL_LAST_VIEW:
                TABLE_NAME = "table_last_view";
                break;
            case SINGLE_LAST_VIEW:
                // code to consider is some ID is specified in the URI
                TABLE_NAME = "table_last_view";
                qb.appendWhere("_id =" + uri.getLastPathSegment());
                break;

            default:
                throw new IllegalArgumentException("Invalid Uri: "+ uri);
        }
        Log.i("query", TABLE_NAME + "");
        // The selection is logged only when both a selection and its arguments are given.
        if (selection != null && selectionArgs != null) {
            Log.i("query", selection + "");
            Log.i("query", Arrays.toString(selectionArgs) + "");
        }

        qb.setTables(TABLE_NAME);
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        // No GROUP BY or HAVING; a null projection returns all columns and a null sortOrder leaves
        // the order to SQLite.
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on the request URI lets notifyChange from delete, insert or
        // update on that URI reach the cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }


    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        String TABLE_NAME;
        String idWhere;

        switch (uriMatcher.match(uri)){
            case ALL_FAVORITE:
                TABLE_NAME = "table_favorite";
                idWhere = "";
                break;
            case SINGLE_FAVORITE:
                TABLE_NAME = "table_favorite";
                // Favorites are matched on track_id, the same column delete uses.
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        "track_id = " + idWhere:
                        selection + " AND track_id = " + idWhere;
                break;

            case ALL_PLAYLIST:
                TABLE_NAME = "table_playlist";
                idWhere = "";
                break;
            case SINGLE_PLAYLIST:
                TABLE_NAME = "table_playlist";
                // code to consider if some ID is specified in the URI
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        "_id = " + idWhere:
                        selection + " AND _id = " + idWhere;
                break;

            case ALL_LAST_VIEW:
                TABLE_NAME = "table_last_view";
                idWhere = "";
                break;
            // Unlike delete, recently viewed rows are matched here on _id instead of track_id.
            case SINGLE_LAST_VIEW:
                TABLE_NAME = "table_last_view";
                // code to consider is some ID is specified in the URI
                idWhere = uri.getLastPathSegment();
                selection = TextUtils.isEmpty(selection)?
                        " _id = " + idWhere:
                        selection + " AND _id = " + idWhere;
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }

        int affectedRow;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Returns the number of rows changed; with a whole-table code and a null selection every
        // row of the table is updated.
        affectedRow = db.update(TABLE_NAME, values, selection, selectionArgs);

        // notify the getContext() registered observes that the data for a given URI has changed
        getContext().getContentResolver().notifyChange(uri, null);

        return affectedRow;
    }

    // helper that creates all the tables automatically
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "db_watch_video";
        /**
         * Version 1 is the only schema version, so onUpgrade runs only if this number is raised
         * above an installed database's version.
         */
        public static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) { // create new one
            // playlist_name is UNIQUE, so a second playlist with the same name fails to insert;
            // AUTOINCREMENT keeps _id values of deleted rows from being reused.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT,playlist_name VARCHAR UNIQUE);");
            // When an insert leaves date_added out, SQLite fills it with CURRENT_TIMESTAMP, a UTC
            // text value; the position columns default to 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_favorite ( _id INTEGER PRIMARY KEY AUTOINCREMENT, position_video INTEGER DEFAULT 0, position_playlist INTEGER DEFAULT 0, other VARCHAR, playlist_name VARCHAR, type VARCHAR, channel_id VARCHAR, channel_title VARCHAR, track_id VARCHAR, track_name VARCHAR, track_duration VARCHAR, stream VARCHAR, artwork VARCHAR, publishedAt VARCHAR, date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_last_view ( _id INTEGER PRIMARY KEY AUTOINCREMENT, other VARCHAR, track_id VARCHAR, date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("AppProvider", "on upgrade table");
            // Because every CREATE uses IF NOT EXISTS, rerunning onCreate only adds missing tables
            // and leaves existing tables, columns and rows unchanged.
            onCreate(db);
        }
    }
}
