/*
 * Runs the launch path end to end: seeds the media store, grants storage permission, and lets the
 * splash screen's timer run. It then builds the main activity from the intent the splash started
 * and prints the toolbar title, tab titles and folder names.
 */
package org.ralvoro.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_activity.Xx_MainActivity;
import org.ralvoro.player.xx_activity.Xx_splashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The app's start under Robolectric (README): the launcher with storage permission held and a few
 * videos in the media store, until the main screen shows; prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Videos.addSamples();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Xx_splashActivity splash = Robolectric.buildActivity(Xx_splashActivity.class).setup().get();
        // Three seconds of main-looper time covers the splash delay, so by now it has started the
        // next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", started: " + next.getComponent().getShortClassName());
        // Built from the splash's intent so it sees the same extras as on a device.
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar_actionbar)).getTitle());
        CommonTabLayout tabs = main.findViewById(R.id.folding_tab_bar);
        StringBuilder titles = new StringBuilder("tabs:");
        // CommonTabLayout exposes each tab's title view by index.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(" [").append(tabs.getTitleView(i).getText()).append(']');
        System.out.println(titles);
        GridView folders = main.findViewById(R.id.grid);
        // The folder grid's adapter items are the folder names themselves.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) System.out.println("folder: " + folders.getAdapter().getItem(i));
    }
}
