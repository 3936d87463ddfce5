/*
 * Shows a bottom-anchored action menu for one track, configured by the Intent extras it is started
 * with. bindViews reads the track and flags, chooses which favourite actions appear (add, or
 * remove plus move), and routes every item to onClick. Each action either starts another activity
 * and finishes, or opens one of three dialogs that all share the single `dialog` field. Removals
 * and renames are handed to FavoritesManager on new threads, and the menu finishes without waiting
 * for them. Moving waits for Xx_MoveToOtherPlaylistActivity's result on request code 20 and, on
 * success, broadcasts ACTION_UPDATE_MAIN_FAVORITE before closing.
 */
package org.ralvoro.player.xx_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_app.MyApp;
import org.ralvoro.player.xx_db.FavoritesManager;

import unnamed.AppUtils;
import unnamed.ImageUtil;
import unnamed.Track;

public class Xx_MenuActivitymain extends Activity implements View.OnClickListener {

	private TextView addToFavoriteView;
	private TextView removeFromFavoriteView;
	private TextView editFavoriteView;
	private TextView openVideoView;
	private TextView shareLinkView;
	private TextView categoryView;
	private TextView deleteView;
	private TextView infoView;

	/**
	 * Required extra: the channel-title lookup in bindViews and every menu action call methods on
	 * it without a null check.
	 */
	private Track track;
	private ImageUtil imageUtil;
	/**
	 * Caller's hint that the track is a favourite; it is combined with MyApp's own check in
	 * bindViews.
	 */
	private Boolean isFavorite;
	private Boolean isFromPlayer;
	private Boolean isFromLastView;
	private TextView moveFavoriteView;
	/**
	 * Playlist the track was opened from, or null if the extra is absent; it is passed unchanged
	 * to the remove and rename calls.
	 */
	private String playlistName;
	private String deleteFavoriteMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Anchors the window to the bottom of the screen, so the menu sits under the content it
		// was opened from.
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.activity_menu_main);
		// Must run after setContentView, because it looks up the menu's views by id.
		bindViews();
	}

	private void bindViews() {
		imageUtil = MyApp.getInstance().getMyImageUtil();
		Intent intent = getIntent();
		deleteFavoriteMessage = getString(R.string.dialog_delete_from_favorite_body);
		track = intent.getParcelableExtra("EXTRA_TRACK");
		isFavorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);
		isFromPlayer = intent.getBooleanExtra("EXTRA_IS_FROM_PLAYER", false);
		isFromLastView = intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false);
		playlistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");

		addToFavoriteView = (TextView) findViewById(R.id.menuAddToFavorite);
		removeFromFavoriteView = (TextView) findViewById(R.id.menuRemoveToFavorite);
		editFavoriteView = (TextView) findViewById(R.id.menuEditFavorite);
		openVideoView = (TextView) findViewById(R.id.menuOpenVideo);
		shareLinkView = (TextView) findViewById(R.id.menuShareLink);
		categoryView = (TextView) findViewById(R.id.menuCategory);
		deleteView = (TextView) findViewById(R.id.menuDelete);
		infoView = (TextView) findViewById(R.id.menuInfo);
		moveFavoriteView = (TextView) findViewById(R.id.moveFavorite);

		shareLinkView.setText(R.string.share);

		// The track counts as a favourite if either the caller's flag or MyApp says so. Only in
		// that case are remove and move shown, and only then does move get a click listener. Edit
		// is visible in both branches.
		if (!isFavorite && !MyApp.getInstance().isFavorite(track)) {
			moveFavoriteView.setVisibility(View.GONE);
			addToFavoriteView.setVisibility(View.VISIBLE);
			removeFromFavoriteView.setVisibility(View.GONE);
			editFavoriteView.setVisibility(View.VISIBLE);
		} else {
			moveFavoriteView.setVisibility(View.VISIBLE);
			addToFavoriteView.setVisibility(View.GONE);
			removeFromFavoriteView.setVisibility(View.VISIBLE);
			editFavoriteView.setVisibility(View.VISIBLE);
			moveFavoriteView.setOnClickListener(this);
		}

		categoryView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		infoView.setOnClickListener(this);
		addToFavoriteView.setOnClickListener(this);
		removeFromFavoriteView.setOnClickListener(this);

		editFavoriteView.setOnClickListener(this);
		shareLinkView.setOnClickListener(this);
		openVideoView.setOnClickListener(this);

		// TextUtils.isEmpty treats null and "" alike, so a track with no channel title has no
		// category item.
		String channelTitle = track.getChannelTitle();
		if (TextUtils.isEmpty(channelTitle)) {
			categoryView.setVisibility(View.GONE);
		} else {
			categoryView.setVisibility(View.VISIBLE);
			categoryView.setText(channelTitle);
		}
		// When the menu is opened from the player, the open-video item is hidden.
		if (isFromPlayer) {
			openVideoView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.menuAddToFavorite:
			Intent intent1 = new Intent(Xx_MenuActivitymain.this, Xx_MoveToPlaylistActivity.class);
			intent1.putExtra("EXTRA_TRACK", (Parcelable) track);
			// FLAG_ACTIVITY_FORWARD_RESULT hands the playlist screen's result to whoever started
			// this menu for a result. This menu finishes at once and so cannot receive it.
			intent1.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent1);
			finish();
			break;
		case R.id.menuRemoveToFavorite:
			showRemoveFavoriteDialog(track);
			break;
		case R.id.menuEditFavorite:
			showEditDialog(track);
			break;
		case R.id.menuCategory:
			String channelId = track.getChannelTitle();
			// The category screen gets a new Track whose id and title are both the channel title
			// and whose type is "media".
			Track media = new Track();
			media.setId(channelId);
			media.setTitle(track.getChannelTitle());
			media.setType("media");
			Intent intent = new Intent(Xx_MenuActivitymain.this, Xx_CategoryActivity.class);
			intent.putExtra("EXTRA_TRACK", (Parcelable) media);
			startActivity(intent);
			finish();
			break;
		case R.id.menuOpenVideo:
			// Passes isFromLastView through unchanged, so playback knows where the menu was opened
			// from.
			AppUtils.playVideo(Xx_MenuActivitymain.this, track, isFromLastView);
			finish();
			break;
		case R.id.menuDelete:
			showDeleteDialog(track.getName(), track.getPath(), track.getId());
			break;
		case R.id.menuShareLink:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("video/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + track.getPath()));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.app_name + " Created By : "+AppConfig.app);
			// The chooser is shown only if some app can take the intent; otherwise a toast
			// appears. The menu finishes in both cases.
			if (AppUtils.isCanLaunchIntent(Xx_MenuActivitymain.this, sharingIntent)) {
				startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
			} else {
				Toast.makeText(Xx_MenuActivitymain.this, R.string.cannot_share, Toast.LENGTH_SHORT).show();
			}
			finish();

			break;
		case R.id.moveFavorite:
			Intent intent2 = new Intent(Xx_MenuActivitymain.this, Xx_MoveToOtherPlaylistActivity.class);
			intent2.putExtra("EXTRA_TRACK", (Parcelable) track);
			// Unlike the other actions, the menu stays open here until onActivityResult sees
			// request 20 come back.
			startActivityForResult(intent2, 20);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed move leaves the menu open; only RESULT_OK triggers the broadcast
		// and closes the menu.
		if (requestCode == 20 && resultCode == RESULT_OK) {
			sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
			finish();
		}
	}

	/**
	 * Each dialog builder overwrites this field, and the click listeners read it only when
	 * clicked. So they always dismiss the dialog most recently shown, whichever order the field
	 * and listeners were set up in.
	 */
	AlertDialog dialog = null;

	private void showRemoveFavoriteDialog(final Track track) {
		View convertView = LayoutInflater.from(Xx_MenuActivitymain.this).inflate(R.layout.removefav, null);
		TextView titleEdit = (TextView) convertView.findViewById(R.id.titleEdit);
		TextView cancel = (TextView) convertView.findViewById(R.id.cancel);
		TextView ok = (TextView) convertView.findViewById(R.id.ok);

		// Message is the localized prefix, then the track name, then " ?".
		titleEdit.setText(deleteFavoriteMessage + track.getName() + " ?");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal runs off the main thread, and the menu finishes without waiting for it, so
				// the dialog is dismissed here, while its window is still there.
				dialog.dismiss();
				new Thread(new RemoveFavoriteTask()).start();
				finish();
			}

			// Captures the method's track and the activity's playlistName, so removal uses the
			// values current when OK is tapped.
			class RemoveFavoriteTask implements Runnable {

				@Override
				public void run() {
					FavoritesManager.removeFavorite(getApplicationContext(), track, playlistName);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new AlertDialog.Builder(Xx_MenuActivitymain.this, R.style.MyDialogTheme).create();
		dialog.setView(convertView);
		dialog.show();
	}

	private void showEditDialog(final Track track) {
		View convertView = LayoutInflater.from(Xx_MenuActivitymain.this).inflate(R.layout.dialog_edit_video, null);
		final EditText editText = (EditText) convertView.findViewById(R.id.titleEdit);
		// If getTitle returns null, text.length() throws. The catch then leaves the field as set
		// by setText(null), with no selection placed.
		try {
			String text = track.getTitle();
			editText.setText(text);
			editText.setSelection(text.length());
		} catch (Exception e) {
		}

		dialog = new AlertDialog.Builder(Xx_MenuActivitymain.this, R.style.MyDialogTheme).create();
		TextView cancel = (TextView) convertView.findViewById(R.id.cancel);
		TextView ok = (TextView) convertView.findViewById(R.id.ok);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input trims to "", which shows a toast and keeps the dialog open
				// for another try.
				final String newName = editText.getText().toString().trim();
				if (TextUtils.isEmpty(newName)) {
					Toast.makeText(Xx_MenuActivitymain.this, R.string.empty_field, Toast.LENGTH_SHORT).show();
					return;
				} else {
					// rename
					new Thread(new Runnable() {

						@Override
						public void run() {
							FavoritesManager.renameFavorite(getApplicationContext(), track, playlistName,
									newName);
						}
					}).start();
					// The rename thread is started and the menu finishes without waiting for it to
					// complete.
					finish();
					dialog.dismiss();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setView(convertView);
		dialog.show();
	}

	/**
	 * Reuses the removefav layout with its own message, and the file path on a second line.
	 */
	protected void showDeleteDialog(String name, final String path, final String id) {
		View convertView = LayoutInflater.from(this).inflate(R.layout.removefav, null);
		TextView title = (TextView) convertView.findViewById(R.id.titleEdit);
		TextView cancel = (TextView) convertView.findViewById(R.id.cancel);
		TextView ok = (TextView) convertView.findViewById(R.id.ok);
		// Example: name "clip" and path "/x/clip.mp4" give the prefix, then "clip ?", a newline,
		// then "/x/clip.mp4".
		title.setText(getString(R.string.dialog_delete_file_body) + name + " ?\n" + path);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					// Runs on the main thread, unlike removal and rename. True closes the menu;
					// false or any exception shows the same toast and leaves the menu open.
					if (FavoritesManager.removeMedia(getApplicationContext(), id, path)) {
						finish();
					} else {
						Toast.makeText(Xx_MenuActivitymain.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(Xx_MenuActivitymain.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
		dialog.setView(convertView);
		dialog.show();
	}
}
