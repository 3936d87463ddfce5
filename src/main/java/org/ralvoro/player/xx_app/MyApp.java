/*
 * Application subclass that, at process start, stores itself in a static field, builds one
 * ImageUtil, and copies saved settings from the default SharedPreferences into static fields of
 * BaseActivity. It also holds an in-memory concurrent map from favorite id to type, and keeps a
 * video volume in the same preferences. getInstance returns null until onCreate has run.
 */
package org.ralvoro.player.xx_app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import java.util.concurrent.ConcurrentHashMap;

import org.ralvoro.player.xx_activity.BaseActivity;

import unnamed.AppUtils;
import unnamed.ImageUtil;
import unnamed.PrefKeys;
import unnamed.Track;

public class MyApp extends Application {

	private static MyApp instance;

	private ImageUtil imageUtil;

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
		// during initialization.
		MultiDex.install(this);
	}
	
	public ImageUtil getMyImageUtil(){
		return imageUtil;
	}

	private void initialize(){
		instance = this;
		
		// create image loader only once 
		imageUtil = new ImageUtil(this);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Keys match those SettingsActivity listens to, so the first launch starts with the viewer
		// and next-video switches on and both modes off.
		BaseActivity.isBUiltInVideoViewer = preferences.getBoolean("main_video_viewer", true);
		BaseActivity.isSwitchNextVideo = preferences.getBoolean("switch_to_next_video", true);
		BaseActivity.isPortraitMode = preferences.getBoolean("portrait_mode_off", false);
		BaseActivity.isSleepMode = preferences.getBoolean("sleep_mode_off", false);

		BaseActivity.sSortOrder = AppUtils.getGlobalPrefInt(this, PrefKeys.PREF_SEARCH_ORDERS, 0);

		// ListPreference stores the layout as a string; Integer.valueOf turns "2" into 2, and a
		// non-numeric value would throw NumberFormatException during startup.
		BaseActivity.sLayout = Integer.valueOf(preferences.getString("layout", "0"));
		
	}
	
	public static MyApp getInstance(){
		return instance;
	}

	/* list of favorite tracks/channels */
	private ConcurrentHashMap<String, String> favoriteMap = new ConcurrentHashMap<>();
	
	public ConcurrentHashMap<String, String> getFavoriteMap(){
		return favoriteMap;
	}
	
	public void addToFavoriteMap(Track aTrack){
		// putIfAbsent keeps the first type stored for an id; adding the same id again with another
		// type leaves the old entry.
		favoriteMap.putIfAbsent(aTrack.getId(), aTrack.getType());
	}
	public void removeFromFavoriteMap(Track aTrack){
		favoriteMap.remove(aTrack.getId());
	}
	public void removeFromFavoriteMap(String aTrackId){
		// Concatenation turns a null id into the string "null", so ConcurrentHashMap.remove never
		// receives a null key.
		favoriteMap.remove(""+aTrackId);
	}
	/**
	 * check if track is in favorite map
	 * @param aTrack track to look up by its id
	 * @return true or false
	 */
	public boolean isFavorite(Track aTrack){
		return favoriteMap.containsKey(aTrack.getId());
	}
	public boolean isFavoriteChannel(String aChannelId){
		return favoriteMap.containsKey(aChannelId);
	}
	public void clearFavoriteMap(){
		favoriteMap.clear();
	}
	public void addToFavoriteMap(String aTrackId, String aType){
		favoriteMap.putIfAbsent(aTrackId, aType);
	}

	public int getPlayerVolumVideo (){
		// Returns 100 when no volume has been saved.
		return getDefaultPreferences(this).getInt("player_volum_video", 100);
	}
	/* get default SharedPreferences object */
	private  SharedPreferences getDefaultPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	public void setPlayerVolumVideo(int aPlayerVolumVideo){
		SharedPreferences.Editor editor = getDefaultPreferences(this).edit();

		editor.putInt("player_volum_video",
				aPlayerVolumVideo).commit();
	}
}
