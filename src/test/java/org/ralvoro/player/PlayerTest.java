/*
 * Drives VideoPlayerActivity under Robolectric the way a list would. Each test registers a
 * duration for a path with ShadowMediaPlayer, calls AppUtils.playVideo from a plain caller
 * activity, and builds the player from the intent that call started. It then fires surfaceCreated
 * on the fake holder so the player can prepare and start. Assertions read the activity's static
 * mediaPlayer, CURRENT_STATE and surfaceView fields, which every player instance shares, to check
 * seeking, pause and resume, control hiding, orientation and teardown.
 */
package org.ralvoro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoro.player.xx_activity.BaseActivity;
import org.ralvoro.player.xx_activity.VideoPlayerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.AppUtils;
import unnamed.Track;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Plain activity that starts the player; its shadow records each intent AppUtils.playVideo
     * fires.
     */
    private Activity caller;
    /**
     * Set by play so a test can walk the player through pause, stop, restart and destroy; it is
     * null until play runs.
     */
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Static flag shared across tests. The last test sets it false, so it is set back to true
        // before each test; with it false, playVideo hands the file to another app instead of
        // starting the player.
        BaseActivity.isBUiltInVideoViewer = true;
    }

    /**
     * Builds the Track given to playVideo; the title "Beach" is what the title label is later
     * compared with.
     */
    private static Track track(String path) {
        Track track = new Track();
        track.setId("7");
        track.setTitle("Beach");
        track.setPath(path);
        return track;
    }

    /** Plays the track as a list does, gives the player its surface, and lets it prepare. */
    private VideoPlayerActivity play(String path, int durationMs) {
        // Registers the duration the shadow player reports for this path; the seek test's upper
        // clamp of 60000 ms comes from here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        AppUtils.playVideo(caller, track(path), false);
        // playVideo starts the player through the caller, so the intent is taken from the caller's
        // shadow rather than built by hand.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // setup runs create, start and resume with that intent.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // The fake holder never creates a surface on its own, so its callbacks are fired by hand
        // to let the player prepare.
        surfaceCreated();
        return controller.get();
    }

    private static void surfaceCreated() {
        // surfaceView is a static field of the activity, so this reaches the surface of the player
        // built most recently.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(VideoPlayerActivity.surfaceView).getFakeSurfaceHolder();
        // Every callback registered on the holder gets surfaceCreated, as a real surface would
        // deliver it.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // Runs posted main-thread work so preparation and start are done before anything is
        // asserted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPlayerLeftAndComeBackToPlaysOnAndClosingItFreesThePlayer() throws Exception {
        VideoPlayerActivity player = play("/videos/clip.mp4", 60000);
        MediaPlayer mp = VideoPlayerActivity.mediaPlayer;
        // EMULATE makes the shadow act like a real MediaPlayer on a call made in the wrong state,
        // moving it to the error state instead of letting it pass unnoticed.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().stop();
        // Returning to the screen recreates the surface, so its callback fires again before
        // restart.
        surfaceCreated();
        controller.restart().resume();
        // Coming back must resume the same player instance and must not finish the activity.
        assertTrue(!player.isFinishing() && mp.isPlaying());

        // Full teardown: destroy must release the player (shadow state END), clear the static
        // reference and shut down the scheduler.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertNull(VideoPlayerActivity.mediaPlayer);
        // scheduler is private, so it is read by reflection; isShutdown shows it accepts no more
        // periodic work.
        java.lang.reflect.Field scheduler = VideoPlayerActivity.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        assertTrue(((ExecutorService) scheduler.get(player)).isShutdown());
    }

    @Test
    public void theChosenVideoPlaysAndTheLabelsShowItsLength() throws Exception {
        VideoPlayerActivity player = play("/videos/beach.mp4", 125000);
        ShadowMediaPlayer media = shadowOf(VideoPlayerActivity.mediaPlayer);
        assertEquals(DataSource.toDataSource("/videos/beach.mp4"), media.getDataSource());
        assertTrue(VideoPlayerActivity.mediaPlayer.isPlaying());
        assertEquals("Beach", ((TextView) player.findViewById(R.id.title)).getText().toString());
        // The total label is filled in later, so a real-time wait lets other threads post their
        // work before the main looper runs it.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // 125000 ms is 125 s, that is 2 minutes 5 seconds, shown as mm:ss.
        assertEquals("02:05", ((TextView) player.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void forwardAndBackStepFiveSecondsClampedAtBothEnds() {
        VideoPlayerActivity player = play("/videos/clip.mp4", 60000);
        MediaPlayer mp = VideoPlayerActivity.mediaPlayer;
        // Paused so the position stays where seekTo leaves it between the clicks.
        mp.pause();
        // Steps of 5000 ms: 10000 + 5000 = 15000, and 10000 - 5000 = 5000.
        assertEquals(15000, stepFrom(player, 10000, R.id.btn_forward));
        assertEquals(5000, stepFrom(player, 10000, R.id.btn_backword));
        // 58000 + 5000 would pass the 60000 ms length, so the step stops at the end; 3000 - 5000
        // would be negative, so it stops at 0.
        assertEquals(60000, stepFrom(player, 58000, R.id.btn_forward));
        assertEquals(0, stepFrom(player, 3000, R.id.btn_backword));
    }

    /**
     * Seeks to position, clicks the step button and returns where the player ends up; idling after
     * each step lets the posted seek work finish.
     */
    private static int stepFrom(VideoPlayerActivity player, int position, int button) {
        VideoPlayerActivity.mediaPlayer.seekTo(position);
        ShadowLooper.idleMainLooper();
        player.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return VideoPlayerActivity.mediaPlayer.getCurrentPosition();
    }

    @Test
    public void theStartImagePausesAndResumes() {
        VideoPlayerActivity player = play("/videos/clip.mp4", 60000);
        View start = player.findViewById(R.id.start);
        start.performClick();
        // CURRENT_STATE is static, so it reflects the player built last.
        assertTrue(!VideoPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(VideoPlayerActivity.CURRENT_STATE_PAUSE, VideoPlayerActivity.CURRENT_STATE);
        start.performClick();
        assertTrue(VideoPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(VideoPlayerActivity.CURRENT_STATE_PLAYING, VideoPlayerActivity.CURRENT_STATE);
    }

    @Test
    public void aTapShowsTheControlsThatHideAfterTwoSeconds() {
        VideoPlayerActivity player = play("/videos/clip.mp4", 60000);
        View controls = player.findViewById(R.id.bottom_control);
        // Hidden first, so the tap's effect shows whatever state the controls were left in after
        // start.
        controls.setVisibility(View.INVISIBLE);
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.start).getVisibility());
        // Advancing the main looper clock by two seconds runs the delayed hide.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, controls.getVisibility());
    }

    @Test
    public void fullscreenTurnsTheScreenAndBackCloses() {
        VideoPlayerActivity player = play("/videos/clip.mp4", 60000);
        // The fullscreen button toggles: the first press asks for landscape, the second for
        // portrait.
        player.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void withTheBuiltInPlayerOffTheFileGoesToAnotherApp() throws Exception {
        // Turned off only here; setUp turns it back on before the next test.
        BaseActivity.isBUiltInVideoViewer = false;
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        file.createNewFile();
        // Matches, by action, data and MIME type, the view intent playVideo is expected to start
        // for this file.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4");

        AppUtils.playVideo(caller, track(file.getPath()), false);
        // No app resolves the intent yet, so nothing is started and a toast says why.
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());

        // Registering a resolver for the same intent makes the package manager report a handler,
        // so the next call starts it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        AppUtils.playVideo(caller, track(file.getPath()), false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(file), started.getData());

        // A path with no file behind it yields the not-found toast instead.
        AppUtils.playVideo(caller, track(file.getPath() + ".gone"), false);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
    }
}
