/*
 * Static helpers shared by the player: human-readable sizes, durations and dates, preference reads
 * and writes, soft keyboard control, a network check, and opening videos. Video playback starts at
 * playVideo, which either sends a one-track list to VideoPlayerActivity or falls back to opeVideo;
 * opeVideo checks the path, builds a view intent through createViewIntent and shows a toast at
 * each failing step. Preferences come in two separate scopes, per-activity and app-wide default,
 * and a key written in one scope is not visible in the other.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.VideoPlayerActivity;
import org.ralvoro.player.xx_db.FavoritesManager;

public class AppUtils {
	public static String getFileSizeString(long fsize) {
        int unit = 1024;
        if (fsize < unit) {
            return fsize + " B";
        }
        // Computes floor(log base 1024 of the size) to pick the unit; for example 1536 gives about
        // 1.06, so exp is 1, suffix 'K' and 1536 / 1024 = 1.5, giving "1.5 KB".
        int exp = (int) (Math.log(fsize) / Math.log(unit));
        String scaleUnits = "KMGTPE";
        // exp is at least 1 here because sizes under 1024 returned above, so exp - 1 indexes the
        // suffix string from 'K' on.
        char unitSuffix = scaleUnits.charAt(exp - 1);
        double scaledSize = fsize / Math.pow(unit, exp);
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %sB", scaledSize, unitSuffix);
    }
	
   public static void restartApplication(Activity activity){
        // Uses this app's own launcher intent; with FLAG_ACTIVITY_CLEAR_TOP, any activities above
        // an existing instance of the launcher activity in the task are cleared.
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage( activity.getBaseContext().getPackageName() );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
   }
   
   /**
    * Returns true as soon as any reported network is CONNECTED, and false when the service is
    * unavailable, no network info is returned, or none is connected.
    */
   public static boolean isConnectingToInternet(Context context){
        ConnectivityManager connectivity =
                                      (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
              if (connectivity != null) 
              {
                  NetworkInfo[] info = connectivity.getAllNetworkInfo();
                  if (info != null) 
                      for (int i = 0; i < info.length; i++) 
                          if (info[i].getState() == NetworkInfo.State.CONNECTED)
                          {
                              return true;
                          }

              }
              return false;
}
   
	public static void putPrefString(Activity activity, String key, String  value){
		// getPreferences is private to the calling activity, so values stored here are read back
		// only through the same activity class; commit writes synchronously on the calling thread.
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString(key, value).commit();
	}
	
	public static void putPrefInt(Activity activity, String key, int value){
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt(key, value).commit();
	}
	
	public static String getPrefString(Activity activity, String key, String defaultValue){
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);	    	
		return settings.getString(key, defaultValue);
	}
	
	public static int getPrefInt(Activity activity, String key, int defaultValue){
		SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);	    	
		return settings.getInt(key, defaultValue);
	}	
	
	public static void putGlobalPrefString(Context context, String key, String  value){
		// The default shared preferences are one app-wide file, readable from any Context through
		// the getGlobalPref methods below.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
	
	public static String getGlobalPrefString(Context context, String key, String defaultValue){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}	
	
	public static void putGlobalPrefInt(Context context, String key, int value){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}	
	
	public static int getGlobalPrefInt(Context context, String key, int defaultValue){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}
	
	public static void putGlobalPrefBoolean(Context context, String key, boolean value){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
	
	public static boolean getGlobalPrefBoolean(Context context, String key, boolean defaultValue){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setShadows(int color, TextView button){
        // Switches this view to software rendering, then adds a shadow of radius 1 offset one
        // pixel right and one down in the given color.
        button.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        button.setShadowLayer(1,1,1, color);
	}
	
	public static String secondsToString(long duration) {
    	StringBuilder  sb = new StringBuilder();   	
    	// Input is seconds, truncated to int; hours appear only when nonzero and are not padded,
    	// while minutes and seconds are always two digits, e.g. 3725 gives hours 1, minutes 2,
    	// seconds 5, so "1:02:05", and 65 gives "01:05".
    	int seconds=(int) (duration);
    	int hours = seconds / 3600;	    	
    	seconds -= (hours * 3600);
        int minutes = seconds / 60;
        seconds -= minutes * 60;
        if (hours>0) sb.append(String.valueOf(hours)).append(":");
        sb.append((minutes<10) ? "0" + minutes : minutes + "").append(":").append((seconds<10) ? "0" + seconds : seconds + "");
    return sb.toString();
	}
	
   public static String convertDateToString(long timestamp){
        Date date = new Date(timestamp*1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); // the format of your date
        // Because the date is formatted in UTC, a timestamp near midnight can show a different day
        // from the device's local calendar.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // give a timezone reference for formatting
        return sdf.format(date);
   }
   
   public static boolean isCanLaunchIntent(final Context context, final Intent intent){
  	   // True when at least one activity can handle the intent; callers use this to avoid the
  	   // ActivityNotFoundException startActivity throws when none can.
  	   return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
     }
   
   public static void hideQwuerty(final Context context, final EditText edt_search){
       InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
       // Hides the keyboard attached to the field's window; the field must be attached for its
       // window token to be valid.
       imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
   }
   
   public static void showQwuerty(final Context context, final EditText edt_search){
       InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
       // SHOW_IMPLICIT asks for the keyboard as a non-explicit request, so the system may decline
       // to show it.
       imm.showSoftInput(edt_search, InputMethodManager.SHOW_IMPLICIT);
   }
   
   public static void opeVideo(final Context context,final String filePath) {
        // An empty path and a missing file both give the "not found" message; an unreadable file
        // gives a different one, and the resolvability check comes last so the intent is only
        // started when some app can handle it.
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!file.canRead()) {
            Toast.makeText(context, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
            return;
        }
        final Intent intent = createViewIntent(context,file);
        if (AppUtils.isCanLaunchIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
        }
    }
   static private Intent createViewIntent(final Context context,final File file) {
        final Intent intent = new Intent();
        Uri uri = Uri.fromFile(file);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        final String type = URLConnection.guessContentTypeFromName(uri.toString());
		intent.setDataAndType(uri, type);
        return intent;
    }
   
   public static void playVideo(final Activity context, final Track track, boolean cached) {
		// When the built-in viewer flag is set, the track's album id is overwritten with "600_300"
		// before it is wrapped as the only item of the list; otherwise the file path goes to an
		// external viewer.
		if (BaseActivity.isBUiltInVideoViewer) {
			ArrayList<Track> mVideo=new ArrayList<>();
			track.setAlbumId("600_300");
			mVideo.add(track);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Data", mVideo);
			Intent intent = new Intent(context,VideoPlayerActivity.class);
			intent.putExtra("position", 0);
			intent.putExtra("group", "0");
			intent.putExtra("type", "folder");
			intent.putExtras(bundle);
			// Request code 200 is how the calling activity recognizes this player's result in
			// onActivityResult.
			context.startActivityForResult(intent, 200);
		}else{
			opeVideo(context, track.getPath());
			
		}
	}
   
   
   /**
    * Null tracks are ignored; the write runs on a new thread so the caller does not block on
    * storage, and any exception is printed and swallowed, so failures never reach the caller.
    */
   public static void addToLastView(final Context context, final Track track) {
       if (track == null) {
           return;
       }
       new Thread(new Runnable() {
           @Override
           public void run() {
                try {
	                	FavoritesManager.addToLastView(context, track);
                } catch (Exception e) {
                   e.printStackTrace();
                }
           }
       }).start();
   }
   public static String getBoldString(Context mContext, int resId) {
       // Wraps the string resource in bold HTML tags; the resource text is inserted as is.
       return "<b>" + mContext.getString(resId)+ "</b>";
   }
}
