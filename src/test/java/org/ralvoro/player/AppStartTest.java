/*
 * Robolectric checks of the app's start: the splash's permission flow and its timed hand-off to
 * the main screen, then the main screen's tabs, the service it starts and its options menu. Each
 * test builds fresh activities.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.service.SetupService;
import org.ralvoro.player.xx_activity.Xx_MainActivity;
import org.ralvoro.player.xx_activity.Xx_splashActivity;
import org.ralvoro.player.xx_app.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AllVideoFragment;
import unnamed.FavoriteFragment;
import unnamed.FolderFragment;
import unnamed.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Granted up front in one test and answered one by one in the others.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Videos.register();
    }

    /**
     * Idling 2900 ms must start nothing and 100 ms more must start the main screen, which pins the
     * splash delay to more than 2900 and at most 3000 ms.
     */
    private static void assertMainOpensAfterThreeSeconds(Xx_splashActivity splash) {
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Xx_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withStoragePermissionTheSplashOpensTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With the permissions already held no request answer is needed before the timer runs.
        assertMainOpensAfterThreeSeconds(Robolectric.buildActivity(Xx_splashActivity.class).setup().get());
    }

    @Test
    public void withoutItTheSplashAsksAndOpensTheMainScreenOnceGranted() {
        Xx_splashActivity splash = Robolectric.buildActivity(Xx_splashActivity.class).setup().get();
        // Without the grant, setup alone issues the request: code 1 for two permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // One started activity is taken off first so the next read returns the overlay-permission
        // settings screen the splash also opens.
        shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(splash).getNextStartedActivity().getAction());

        // Answering code 1 with both granted starts the same timed hand-off as a grant held up
        // front.
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertMainOpensAfterThreeSeconds(splash);
    }

    @Test
    public void aDeniedPermissionShowsAToastAndTheSplashStays() {
        Xx_splashActivity splash = Robolectric.buildActivity(Xx_splashActivity.class).setup().get();
        // Drops the starts made during setup, so the later null check sees only what the denial
        // causes.
        shadowOf(splash).clearNextStartedActivities();
        // One denial out of two is enough to stop the hand-off.
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Five seconds outlasts the three-second timer, so a scheduled start would have shown up.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentAndTitleAndTheSetupServiceStarts() {
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        assertEquals(SetupService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        Class<?>[] fragments = {FolderFragment.class, AllVideoFragment.class, FavoriteFragment.class, SearchFragment.class};
        String[] titles = {"Folder", "All Video", "Favorite", "Search"};
        // Visits tabs 1, 2 and 3 before 0, so the first tab is checked after switching back to it;
        // index i names both the expected fragment and the toolbar title, e.g. tab 2 gives
        // FavoriteFragment and "Favorite".
        for (int i : new int[]{1, 2, 3, 0}) {
            VideoListsTest.tab(main, i);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(fragments[i], shown.getClass());
            assertEquals(titles[i], ((Toolbar) main.findViewById(R.id.toolbar_actionbar)).getTitle());
        }
    }

    @Test
    public void theOptionsMenuRatesShowsThePolicyAndOpensSettings() {
        Xx_MainActivity main = Robolectric.buildActivity(Xx_MainActivity.class).setup().get();
        shadowOf(main).getNextStartedService();
        assertTrue(shadowOf(main).clickMenuItem(R.id.rateus));
        // With activity checking off, the market link starts as is.
        assertEquals(Uri.parse("market://details?id=org.ralvoro.player"), shadowOf(main).getNextStartedActivity().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=org.ralvoro.player");
        // With checking on, an intent no activity resolves throws; only the web page gets a
        // resolve entry, so the second click is expected to fall back from the market link to the
        // web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        assertTrue(shadowOf(main).clickMenuItem(R.id.rateus));
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
        // Checking goes off again so the policy and settings intents start without resolve
        // entries.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        assertTrue(shadowOf(main).clickMenuItem(R.id.privacy_policy));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
