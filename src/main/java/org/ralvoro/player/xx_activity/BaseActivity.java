/*
 * Base activity that applies shared display flags when each subclass is created, then swaps
 * fragments into a container view.
 */
package org.ralvoro.player.xx_activity;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import org.ralvoro.player.R;

public class BaseActivity extends FragmentActivity {

    /**
     * Shared flags are volatile, so a write on any thread is seen by later reads. Only
     * isPortraitMode and isSleepMode are read here.
     */
    public static volatile int sLayout;
    public static volatile int sSortOrder;
    public static volatile boolean isSwitchNextVideo;
    public static volatile boolean isBUiltInVideoViewer;
    public static volatile boolean isPortraitMode;
    public static volatile boolean isSleepMode;


    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // The flags are read only in onCreate, so a change affects activities created afterwards.
        if (isPortraitMode)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isSleepMode)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /**
     * Subclass layouts must include R.id.container. A null fragment is ignored, and commit
     * schedules the replace rather than running it at once.
     */
    protected void showFragment(Fragment f) {
        if(f != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
    }
}
