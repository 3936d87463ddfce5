/*
 * Lists all playlists from MyProvider.PLAYLIST_URI through loader 12345 and moves the track given
 * in EXTRA_TRACK to the row the user taps. If no track is supplied, the activity finishes before
 * any layout is set. The move and the creation of a new playlist both run on plain threads, and
 * their outcomes are posted back to the main thread through `handler`. A successful move sets
 * RESULT_OK, which the menu waits for under request code 20. The new-playlist button starts
 * Xx_MakePlaylistActivity with request 3340; the returned name is created and the loader restarted
 * so that it appears in the list.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_db.FavoritesManager;
import org.ralvoro.player.xx_db.MyProvider;

import unnamed.Track;

public class Xx_MoveToOtherPlaylistActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor>,
		View.OnClickListener {
	
	/**
	 * Created during activity construction on the main thread, so runnables posted from worker
	 * threads run where views and toasts may be touched.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private Track track;
	private String trackType;
	private LinearLayout promptLayout;
	protected MoveToOtherPlaylistAdapter adapter;
	private ImageView newPlaylistButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set; here that happens before
		// super.onCreate as well.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	
		track = getIntent().getParcelableExtra("EXTRA_TRACK");
		if (track == null) {
			finish();
			// Returning here keeps the layout, list and loader from ever being set up for a
			// missing track.
			return;
		}

		trackType = track.getType();

		setContentView(R.layout.activity_move_to_other_playlist);

		listView = (ListView) findViewById(R.id.grid);

		promptLayout = (LinearLayout) findViewById(R.id.promptSec);
		Button cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		
		newPlaylistButton = (ImageView) findViewById(R.id.newButton);
		newPlaylistButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Xx_MoveToOtherPlaylistActivity.this, Xx_MakePlaylistActivity.class);
				startActivityForResult(intent, 3340);
			}
		});
		setupList();
	}

	private void setupList() {

		String[] from = new String[] { "playlist_name" };
		int[] to = new int[] { R.id.title };

		// Starts with no cursor; rows appear once onLoadFinished swaps in the loader's result.
		adapter = new MoveToOtherPlaylistAdapter(this, R.layout.row_add_to_playlist, null, from, to, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For a cursor adapter the item is the shared cursor, already moved to the tapped
				// row, so the name is read from that row.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				if (cursor != null) {
					String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));
					moveTrackToPlaylist(playlistName);
				}
			}

		});

		// The same id 12345 is restarted after a playlist is created, which re-queries and
		// refreshes the list.
		getLoaderManager().initLoader(12345, null, this);
	}

	private void moveTrackToPlaylist(final String playlistName) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs the database move off the main thread; the boolean is carried into the
				// posted runnable.
				final boolean success = FavoritesManager.moveToPlaylist(getApplicationContext(), track, playlistName);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (success) {
							// Toast text is the track name, the localized "moved" string and the
							// playlist name, separated by spaces.
							String message = track.getName() + " "
									+ Xx_MoveToOtherPlaylistActivity.this.getResources().getString(R.string.moved_to_playlist) + " "
									+ playlistName;
							Toast.makeText(Xx_MoveToOtherPlaylistActivity.this, message, Toast.LENGTH_SHORT).show();

							// Set before finish so that the calling menu receives RESULT_OK and
							// broadcasts the favourites update.
							setResult(RESULT_OK);
						} else {
							setResult(RESULT_CANCELED);
						}
						finish();
					}
				});

			}
		}).start();

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri URI = MyProvider.PLAYLIST_URI;
		return new CursorLoader(this, URI, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// A null result is ignored, so the adapter keeps showing whatever cursor it already had.
		if (adapter != null && data != null) {
			adapter.swapCursor(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference on reset; swapCursor does not close the old cursor, which
		// stays owned by the loader.
		if (adapter != null)
			adapter.swapCursor(null);
	}

	/**
	 * Binds each row by SimpleCursorAdapter's own mapping, placing playlist_name into R.id.title.
	 */
	protected class MoveToOtherPlaylistAdapter extends SimpleCursorAdapter {

		LayoutInflater mInflater;

		public MoveToOtherPlaylistAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK&&requestCode==3340) {
			// The name comes back only on RESULT_OK from request 3340, so `data` is read only
			// under that check.
			final String playlistName = data.getStringExtra("EXTRA_ALBUM_TITLE");

			new Thread(new Runnable() {
				@Override
				public void run() {
					final boolean created = FavoritesManager.createPlaylist(getApplicationContext(), playlistName);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (created) {
								getLoaderManager().restartLoader(12345, null, Xx_MoveToOtherPlaylistActivity.this);
							} else {
								// If creation fails, the list is left as it was and a long toast
								// is shown.
								Toast.makeText(Xx_MoveToOtherPlaylistActivity.this, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
							}
						}
					});

				}
			}).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing without setResult gives the caller RESULT_CANCELED, so the menu stays open.
		case R.id.cancel:
			finish();
			break;
		case R.id.ok:
			moveTrackToPlaylist("");
			break;
		default:
			break;
		}
		
	}
}
