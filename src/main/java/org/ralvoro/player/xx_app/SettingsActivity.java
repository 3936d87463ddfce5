/*
 * Settings screen: the activity styles its action bar and hosts a PreferenceFragment built from
 * R.xml.settings. Each preference listener copies the new value into a matching static field of
 * BaseActivity, so the running app sees it at once, and every listener returns true to accept the
 * change. Layout changes, and sleep or portrait changes that differ from the current value, set
 * the static restartNeeded flag, which onDestroy reads to restart the application.
 */
package org.ralvoro.player.xx_app;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import org.ralvoro.player.R;
import org.ralvoro.player.xx_activity.BaseActivity;

import unnamed.AppUtils;

public class SettingsActivity extends PreferenceActivity {

	/**
	 * Static because the static nested SettingsFragment has no outer instance whose fields its
	 * listeners could write.
	 */
	private static boolean restartNeeded;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// set TitleBar background color
		ActionBar actionBar = getActionBar();
		// getActionBar returns null under a theme without an action bar, and the styling below is
		// then skipped.
		if (actionBar != null) {
			try {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);

				// The title TextView is found by its platform id name; any exception while
				// styling, such as from a null view, is swallowed so the screen still opens.
				int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
				TextView titleView = (TextView) findViewById(titleId);

				actionBar.setBackgroundDrawable(new ColorDrawable(0xFFF2F2F2));  // light gray
				titleView.setTextColor(Color.BLACK);
			}
			catch (Exception e){
				// do nothing
			}
		}

		super.onCreate(savedInstanceState);

		// Replacing into android.R.id.content makes the fragment fill the activity's content area.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment())
				.commit();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		// The restart happens as the screen is closed, after the changes have been accepted.
		if (restartNeeded) {
			AppUtils.restartApplication(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up arrow enabled above; it simply closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static class SettingsFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settings);

			// find References once
			CheckBoxPreference switchSleepMode = (CheckBoxPreference) findPreference("sleep_mode_off");
			CheckBoxPreference switchPortraitMode = (CheckBoxPreference) findPreference("portrait_mode_off");
			CheckBoxPreference switchVideoPlayer = (CheckBoxPreference) findPreference("main_video_viewer");
			CheckBoxPreference switchNextVideo = (CheckBoxPreference) findPreference("switch_to_next_video");

			final CharSequence layoutEntries[] = getResources().getStringArray(R.array.entries_layout);

			final ListPreference layoutPref = (ListPreference) findPreference("layout");
			// Stored values are indices into entries_layout: a saved "1" shows entries_layout[1]
			// as the summary.
			layoutPref.setSummary(layoutEntries[Integer.valueOf(layoutPref.getValue())]);

			layoutPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					// ListPreference passes the new value as a String, parsed here the same way
					// MyApp parses it at startup.
					Integer layout = Integer.valueOf(newValue.toString());
					// Unlike sleep and portrait mode, any layout pick sets the flag without
					// comparing it to the old value.
					restartNeeded = true;

					BaseActivity.sLayout = layout;
					layoutPref.setSummary(layoutEntries[layout]);
					return true;
				}
			});


			switchSleepMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean sleepMode = (boolean) newValue;
					// A restart is flagged only when the value differs from the static field; with
					// isSleepMode false, checking the box sets restartNeeded.
					if (BaseActivity.isSleepMode != sleepMode){
						restartNeeded = true;
					}

					BaseActivity.isSleepMode = sleepMode;
					return true;
				}
			});

			switchNextVideo.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					// Applied through the static field alone; no restart is requested.
					BaseActivity.isSwitchNextVideo = (boolean) newValue;
					return true;
				}
			});


			switchPortraitMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean portraitMode = (boolean) newValue;
					if (BaseActivity.isPortraitMode != portraitMode){
						restartNeeded = true;
					}
					
					BaseActivity.isPortraitMode = portraitMode;
					return true;
				}
			});


			switchVideoPlayer.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					BaseActivity.isBUiltInVideoViewer  = (boolean)newValue;
					return true;
				}
			});


			// set color to summary of checkbox
			Spannable span = new SpannableString(getString(R.string.settings_video_viewer_summary));
			int color = Color.WHITE;
			// The white span covers the whole summary text, from index 0 to its length.
			span.setSpan(new ForegroundColorSpan(color), 0, span.length(), 0);
			switchVideoPlayer.setSummary(span);
		}
	}
}
