/*
 * Runs one startup pass on the IntentService worker thread: it makes a PNG cover for every video
 * the MediaStore lists, reloads the app-wide favorite map from the provider, and empties the view
 * history once it grows past a cap. A static flag marks a pass in progress, so an intent that
 * arrives while it is set is skipped, and onDestroy clears it. Covers go in a private "covers"
 * directory. Videos whose thumbnail could not be made are remembered in a map shared with the
 * app's ImageUtil, so later passes skip them.
 */
package org.ralvoro.player.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ralvoro.player.xx_app.MyApp;
import org.ralvoro.player.xx_db.MyProvider;

import unnamed.ImageUtil;

public class SetupService extends IntentService {
	/**
	 * Upper bound on view-history rows: at 101 rows the whole history is deleted, and at 100 it is
	 * kept.
	 */
	public final static int sViewewVideoMaxItems = 100;

	private File coverDir;
	private ImageUtil imageUtil;
	/**
	 * Keys are cover file names. The map comes from ImageUtil, so a failure recorded here is seen
	 * wherever that map is read and lasts as long as that object does.
	 */
	private ConcurrentHashMap<String, Object> failedImages;
	/**
	 * One shared value stored for every failed key; only whether a key is present matters.
	 */
	private Object failedMarker = new Object();

	/**
	 * Static, so isRunning reports a pass started by any instance of the service.
	 */
	private static AtomicBoolean running = new AtomicBoolean();

	SetupService instance;

	public SetupService() {
		super("SetupService");
	}

	public SetupService(String name) {
		super("SetupService");
	}

	public void onDestroy() {
		running.set(false);

		super.onDestroy();
	}

	public void onCreate() {
		super.onCreate();

		// cacheAllThumbnails queries through this reference, so it must be set before
		// onHandleIntent runs.
		instance = this;

		imageUtil = MyApp.getInstance().getMyImageUtil();
		failedImages = imageUtil.getmFaildedImage();
		coverDir = getDir("covers", Context.MODE_PRIVATE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Each of the three steps below has its own catch, so a failure in one, such as a query
		// that throws, still lets the later steps run and the flag be reset.
		if(!running.get()){
			running.set(true);

			//setup thumbnails
			try{
				cacheAllThumbnails();
			}catch (Exception e){e.printStackTrace();}

			//load the favorite map of track id to type
			try{
				Cursor c;
				String[] projection;
				projection = new String[] { "track_id", "type" };
				c = getContentResolver().query(MyProvider.FAVORITE_URI, projection, null, null, null);

				MyApp myApp = MyApp.getInstance();
				// Cleared before refilling, so favorites removed since the last pass drop out; a
				// null or empty cursor leaves the map empty.
				myApp.clearFavoriteMap();
				if (c != null && c.moveToFirst()) {
					do {
						String id = c.getString(c.getColumnIndex("track_id"));
						String type = c.getString(c.getColumnIndex("type"));
						myApp.addToFavoriteMap(id, type);
					} while (c.moveToNext());
				}
				if (c != null) c.close();
			}catch (Exception e){e.printStackTrace();}

			//delete the view history if it has too many entries
			try{
				ContentResolver res = getContentResolver();
				Cursor historyCursor = res.query(MyProvider.LAST_VIEW_URI, new String[] { "_id" }, null, null, null);
				// Only _id is fetched, because just the row count is needed. The delete has no
				// selection, so every history row goes, not only the rows over the cap.
				if(historyCursor != null && historyCursor.getCount() > sViewewVideoMaxItems)
					res.delete(MyProvider.LAST_VIEW_URI, null, null);
				if (historyCursor != null) historyCursor.close();
			}catch (Exception e){e.printStackTrace();}

			running.set(false);
		}
	}
	
	private void cacheAllThumbnails(){
        String sVideoProjection[] = new String[] { MediaStore.Video.Media.DATA };

		Cursor cursor;
		cursor = instance.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sVideoProjection, null, null, null);

		if(cursor != null && cursor.moveToFirst()) {
			do {
				try {
					// Caught per row, so one bad path does not end the scan of the remaining
					// videos.
					String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
					cacheThumbnail(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
	}

	private void cacheThumbnail(final String data){
		String fileName = ImageUtil.getVideoFilename(data);
		// A video whose thumbnail failed earlier is not retried while its name stays in the shared
		// map.
		if(failedImages.containsKey(fileName)) {
			Log.i("initThumb()", "fail");
			return;
		}
		File localFile = new File(coverDir, fileName);
		// An existing file counts as done, which is why cacheData deletes a file whose write
		// failed.
		if(!localFile.exists()){
			// createVideoThumbnail returns null when no frame can be taken from the video, and
			// that name is then marked as failed.
			Bitmap thumb = ThumbnailUtils.createVideoThumbnail(data, MediaStore.Images.Thumbnails.MINI_KIND);
			if(thumb == null)
				failedImages.put(fileName, failedMarker);
			else{
				Log.i("initThumb()", "cahce data" + "\n"+localFile.getAbsolutePath());
				cacheData(thumb, localFile);
			}
		} else {
			Log.i("initThumb()","exist");
		}
	}
	/**
	 * Writes the bitmap {@code b} as PNG into the file {@code f}.
	 */
	public static void cacheData(Bitmap b, File f) {
		// The whole PNG is encoded in memory first, so the file is opened only once the bytes are
		// ready.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
		byte[] bitmapdata = stream.toByteArray();

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			fos.write(bitmapdata);
		} catch (Exception e) {
			e.printStackTrace();
			// A cover left half written would be taken as made on every later pass.
			f.delete();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}



	public File getFileInternal(String name){
		return getBaseContext().getFileStreamPath(name);
	}

	/**
	 * Returns null for a cover not yet cached; decoding uses the options object ImageUtil shares.
	 */
	public static Bitmap retrieveData(File f) {
		if(!f.exists()) return null;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), ImageUtil.sBitmapOptionsCache);
	}

	/**
	 * True from the start of a pass until it finishes or the service is destroyed.
	 */
	public static boolean isRunning() {
		return running.get();
	}
}
