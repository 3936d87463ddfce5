/*
 * Builds SettingsActivity and checks its preference fragment. The first test reads the defaults
 * shown on first start, then checks that picking the grid layout updates BaseActivity's static
 * sLayout and the summary, and that closing the settings then relaunches the app from the splash
 * screen. The second checks that turning sleep mode off keeps the screen on in the main activity
 * built afterwards.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.Xx_MainActivity;
import org.ralvoro.player.xx_activity.Xx_splashActivity;
import org.ralvoro.player.xx_app.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsTheDefaultsAndALayoutPickRelaunchesTheApp() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The preferences live in a PreferenceFragment placed in the activity's content view.
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertTrue(((CheckBoxPreference) fragment.findPreference("main_video_viewer")).isChecked());
        assertTrue(((CheckBoxPreference) fragment.findPreference("switch_to_next_video")).isChecked());
        assertFalse(((CheckBoxPreference) fragment.findPreference("portrait_mode_off")).isChecked());
        assertFalse(((CheckBoxPreference) fragment.findPreference("sleep_mode_off")).isChecked());
        ListPreference layout = (ListPreference) fragment.findPreference("layout");
        assertEquals("0", layout.getValue());
        assertEquals("List", layout.getSummary().toString());

        // The change listener runs only on a user pick, so it is called directly; returning true
        // lets the value be saved, which setValue then does.
        assertTrue(layout.getOnPreferenceChangeListener().onPreferenceChange(layout, "1"));
        layout.setValue("1");
        // The listener stores the pick as an int in the static sLayout; "1" becomes 1.
        assertEquals(1, BaseActivity.sLayout);
        assertEquals("Grid", layout.getSummary().toString());

        // Closing the settings after a layout change starts the splash activity, so the app comes
        // up again with the new layout.
        controller.pause().stop().destroy();
        assertEquals(Xx_splashActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // sLayout is static and outlives this test, so it is set back to the list layout.
        BaseActivity.sLayout = 0;
    }

    @Test
    public void keepingTheScreenOnHoldsItOnTheMainScreen() {
        // The main activity queries the media store, so its provider is registered first.
        Videos.register();
        PreferenceFragment fragment = (PreferenceFragment) Robolectric.buildActivity(SettingsActivity.class).setup()
                .get().getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference sleep = (CheckBoxPreference) fragment.findPreference("sleep_mode_off");
        // Turns sleep_mode_off on through its listener; the main activity built next applies it to
        // its window.
        assertTrue(sleep.getOnPreferenceChangeListener().onPreferenceChange(sleep, true));
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        // Reset after the main screen is built so the static flag does not carry into other tests;
        // the window flag already set stays.
        BaseActivity.isSleepMode = false;
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
