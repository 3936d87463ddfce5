/*
 * Lists all playlists from MyProvider.PLAYLIST_URI through loader 12345 and adds the track from
 * EXTRA_TRACK to the one the user taps, or to an empty playlist name when OK is pressed. The add,
 * and the creation of a playlist returned by Xx_MakePlaylistActivity under request 3340, run on
 * plain threads, with their outcomes posted to the main thread through `handler`. Success sets
 * RESULT_OK; failure sets no result. Because the menu starts this screen with
 * FLAG_ACTIVITY_FORWARD_RESULT, that result goes to the menu's own caller. The activity finishes
 * after every add attempt, whether it succeeded or not.
 */
package org.ralvoro.player.xx_activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_db.FavoritesManager;
import org.ralvoro.player.xx_db.MyProvider;

import unnamed.Track;

public class Xx_MoveToPlaylistActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor>,
		View.OnClickListener {
	private ListView listView;
	private Track track;
	/**
	 * Bound to the main thread's looper at construction, so worker threads can post UI work
	 * through it.
	 */
	private Handler handler = new Handler();
	protected MoveToPlaylistAdapter adapter;
	private ImageView newPlaylistButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	
		track = getIntent().getParcelableExtra("EXTRA_TRACK");
		if (track == null) {
			finish();
		}

		setContentView(R.layout.activity_move_to_playlist);

		listView = (ListView) findViewById(R.id.grid);
		
		newPlaylistButton = (ImageView) findViewById(R.id.newButton);
		newPlaylistButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xx_MoveToPlaylistActivity.this, Xx_MakePlaylistActivity.class);
				startActivityForResult(intent, 3340);
			}
		});
		
		Button cancel = (Button) findViewById(R.id.cancel);
		// Both buttons share onClick below. OK adds the track under an empty playlist name, and
		// how that name is treated is left to FavoritesManager.addToPlaylist.
		Button ok = (Button) findViewById(R.id.ok);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		setupList();
	}

	private void setupList() {

		String[] from = new String[] { "playlist_name" };
		int[] to = new int[] { R.id.title };

		// No cursor at first; onLoadFinished supplies the loader's cursor of playlists.
		adapter = new MoveToPlaylistAdapter(this, R.layout.row_add_to_playlist, null, from, to, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The returned item is the adapter's cursor positioned on the tapped row.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				if (cursor != null) {
					String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));
					addTrackToPlaylist(playlistName);
				}
			}

		});

		// Loader id 12345 is reused by restartLoader after a playlist is created.
		getLoaderManager().initLoader(12345, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri URI = MyProvider.PLAYLIST_URI;
		return new CursorLoader(this, URI, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Null results are skipped, keeping the previously shown list.
		if (adapter != null && data != null) {
			adapter.swapCursor(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Releases the adapter's hold on the loader's cursor without closing it.
		if (adapter != null ) {
			adapter.swapCursor(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK&&requestCode==3340) {
			// The new playlist's name is read only when request 3340 returns RESULT_OK, the one
			// case where `data` is used.
			final String playlistName = data.getStringExtra("EXTRA_ALBUM_TITLE");

			new Thread(new Runnable() {
				@Override
				public void run() {
					final boolean created = FavoritesManager.createPlaylist(getApplicationContext(), playlistName);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (created) {
								// Restarting re-runs the query, so the newly created playlist
								// shows up as a row.
								getLoaderManager().restartLoader(12345, null, Xx_MoveToPlaylistActivity.this);
							} else {
								Toast.makeText(Xx_MoveToPlaylistActivity.this, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
							}
						}
					});

				}
			}).start();
		}

	}
	
	/**
	 * Adds nothing to SimpleCursorAdapter's binding: playlist_name is shown in R.id.title.
	 */
	protected class MoveToPlaylistAdapter extends SimpleCursorAdapter {
		LayoutInflater mInflater;

		public MoveToPlaylistAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			mInflater = LayoutInflater.from(context);
			mInflater.inflate(layout, null);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			super.bindView(view, context, cursor);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// Leaves without a result, so the caller sees RESULT_CANCELED.
			finish();
			break;
		case R.id.ok:
			addTrackToPlaylist("");
			break;
		default:
			break;
		}
		
	}

	private void addTrackToPlaylist(final String playlistName) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Performs the database insert off the main thread, then posts the outcome back to
				// update the UI.
				final boolean success = FavoritesManager.addToPlaylist(getApplicationContext(), track, playlistName);
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Both outcomes toast the track name followed by a localized string. Only
						// success sets RESULT_OK; otherwise the caller gets the default
						// RESULT_CANCELED.
						if (success) {
							String message = track.getName() + " "
									+ Xx_MoveToPlaylistActivity.this.getResources().getString(R.string.added_in_favorite);
							Toast.makeText(Xx_MoveToPlaylistActivity.this, message, Toast.LENGTH_SHORT).show();

							setResult(RESULT_OK);
						} else {
							String message = track.getName() + " "
									+ Xx_MoveToPlaylistActivity.this.getResources().getString(R.string.cannot_add_into_favorite);
							Toast.makeText(Xx_MoveToPlaylistActivity.this, message, Toast.LENGTH_SHORT).show();
						}
						finish();
					}
				});

			}
		}).start();

	}
}
