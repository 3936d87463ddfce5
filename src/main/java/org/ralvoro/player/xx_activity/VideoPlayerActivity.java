/*
 * Plays one video track, picked from a list in the starting intent, on a resizable surface.
 * Overlay controls handle play/pause, 5-second skips, seeking and orientation. onCreate reads the
 * track, builds the views and a fresh MediaPlayer, then wires the listeners. The surface callback
 * prepares the player, and onPrepared starts playback, sizes both progress bars in milliseconds
 * and starts a loop that moves them once a second. A one-thread scheduler posts to a handler every
 * 200 ms to refresh the time labels. The player, the state and the control views sit in static
 * fields so static helpers can toggle and auto-hide the overlay.
 */
package org.ralvoro.player.xx_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.ralvoro.player.R;
import org.ralvoro.player.ResizeSurfaceView;
import org.ralvoro.player.StorageHelper;

import unnamed.Track;

/**
 * Implements the MediaPlayer and SurfaceHolder callbacks itself, plus Runnable for the progress
 * loop started in onPrepared.
 */
public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback, View.OnClickListener, Runnable {

    // surfaceview variable
    public static Activity activity;
    /**
     * Static, so the static helpers and size getters below can reach the current instance's views;
     * each init overwrites them.
     */
    public static ResizeSurfaceView surfaceView;
    ImageView ratioImage;
    /**
     * Shared static player. onDestroy releases and nulls it, and the seek listener and skip
     * buttons check it for null.
     */
    public static MediaPlayer mediaPlayer;
    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    SurfaceHolder surfaceHolder;
    /**
     * -1 matches none of the states below: init sets it for each new player. It becomes
     * PREPAREING in surfaceCreated and PLAYING in onPrepared.
     */
    public static int CURRENT_STATE = -1;
    public static String uuid;
    private static ImageView.ScaleType scaleType;


    public static final int CURRENT_STATE_PREPAREING = 0x00;
    public static final int CURRENT_STATE_PAUSE = 0x01;
    public static final int CURRENT_STATE_PLAYING = 0x02;
    SeekBar progressSeekBar;
    TextView totalTime, currentTime, totalTimeBottom, currentTimeBottom;
    ScheduledExecutorService scheduler;
    TextView titleText;
    ImageView backImage, fullscreenImage, thumbImage;
    public static LinearLayout llBottomControlVifeo, llTitleContainerVideo;
    public static RelativeLayout getRlParent;
    public static ImageView ivStart, bright_imagevideo_, vol_image;
    public static boolean ifShowTitle;
    ImageButton btnNext, btnPrevious, btnForward, btnBackward;
    SeekBar bottomProgressSeekBar;
    public static SeekBar seekBar, seekbar_vol;

    private int currentPosition;
    private boolean isSeekBarTracking = false;
    public static RelativeLayout.LayoutParams mRootParam;
    RelativeLayout parentView;
    boolean isFullscreen = false;
    Display display;

    /**
     * Created with the activity on the main thread, so updateTimeDisplay runs on the UI thread
     * even though the scheduler sends the messages from its own thread.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateTimeDisplay();
        }

    };
    boolean isLocked = false;
    /**
     * Skip size for the forward and backward buttons, in milliseconds.
     */
    private int backwardStepMs = 5000;
    private int forwardStepMs = 5000;
    /**
     * Frame size, read in onPrepared.
     */
    int videoHeight = 0;
    int videoWidth = 0;
    private Track track;


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.video_test);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // intentData must run first, because init reads the track's name and path.
            intentData();
            init();
            // setdata needs the views and the scheduler that init creates.
            setdata();
            seekBarProgresschanged();
        }

        /**
         * Binds every view, registers for surface callbacks and creates a new player for the
         * track's path. If setting the data source throws, the message is logged and the activity
         * is finished.
         */
        public void init() {
            activity = this;
            surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
            surfaceHolder = surfaceView.getHolder();
            // surfaceCreated, which prepares the player, runs once the surface exists after this
            // registration.
            surfaceHolder.addCallback(this);

            getRlParent = (RelativeLayout) findViewById(R.id.forward);
            getRlParent.setVisibility(View.GONE);

            mRootParam = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            ivStart = (ImageView) findViewById(R.id.start);
            fullscreenImage = (ImageView) findViewById(R.id.fullscreen);
            progressSeekBar = (SeekBar) findViewById(R.id.progress);
            bottomProgressSeekBar = (SeekBar) findViewById(R.id.progress1);
            currentTime = (TextView) findViewById(R.id.current);
            totalTime = (TextView) findViewById(R.id.total);
            currentTimeBottom = (TextView) findViewById(R.id.current1);
            totalTimeBottom = (TextView) findViewById(R.id.total1);
            llBottomControlVifeo = (LinearLayout) findViewById(R.id.bottom_control);
            titleText = (TextView) findViewById(R.id.title);
            titleText.setText(track.getName());
            backImage = (ImageView) findViewById(R.id.back);
            thumbImage = (ImageView) findViewById(R.id.thumb);
            parentView = (RelativeLayout) findViewById(R.id.parentview);
            llTitleContainerVideo = (LinearLayout) findViewById(R.id.title_container);
            btnPrevious = (ImageButton) findViewById(R.id.btn_pre);
            btnNext = (ImageButton) findViewById(R.id.btnNext);
            btnForward = (ImageButton) findViewById(R.id.btn_forward);
            btnBackward = (ImageButton) findViewById(R.id.btn_backword);

            //vol and broght
            bright_imagevideo_ = (ImageView) findViewById(R.id.brightness);
            seekBar = (SeekBar) findViewById(R.id.broght_seek);
            vol_image = (ImageView) findViewById(R.id.volume);
            seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);

            ratioImage = (ImageView) findViewById(R.id.ratio);

            // One thread is enough, since each run only posts a message to progressHandler.
            scheduler = Executors.newScheduledThreadPool(1);

            mediaPlayer = new MediaPlayer();
            // Reset so surfaceCreated prepares this new player even if an earlier instance left
            // the shared state at PLAYING or PAUSE.
            CURRENT_STATE = -1;
            try {
                String path = track.getPath();

                mediaPlayer.setDataSource(path);
                Log.d("TAG", "init1233: " + Environment.getExternalStorageDirectory().getPath() + "/screencast/2016-03-22-10-54-37.mp4");
            } catch (Exception e) {
                Log.v(LOGTAG, e.getMessage());
                finish();
            }
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);

            display = getWindowManager().getDefaultDisplay();

        }


    @SuppressLint("WrongConstant")
    public void setdata() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //set max value vol
        seekbar_vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        bottomProgressSeekBar.setProgress(0);
        progressSeekBar.setProgress(0);

        // refresh the time labels every 200 ms
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Runs on the scheduler thread and only sends a message, so the views are touched
                // by progressHandler's thread.
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }

        }, 200, 200, TimeUnit.MILLISECONDS);
        backImage.setOnClickListener(this);
        ivStart.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnBackward.setOnClickListener(this);
        fullscreenImage.setOnClickListener(this);

        // Taps on the video area toggle the control overlay.
        parentView.setOnClickListener(this);

    }





        /**
         * Seeks when the user drags the top progress bar. Its max is the duration in ms (set in
         * onPrepared), so progress goes to seekTo directly as a position in ms.
         */
        public void seekBarProgresschanged() {
            progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try {
                        if (mediaPlayer != null) {
                            // Only user drags seek. The setProgress calls from run() report
                            // fromUser false, so they never start a seek loop.
                            if (fromUser) {
                                Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                                int totalDuration = mediaPlayer.getDuration();
                                int currentDuration = mediaPlayer.getCurrentPosition();
                                Log.e("musictimeghsufeghh", String.valueOf(totalDuration + "  " + currentDuration));
                                // update timer progress again
                                mediaPlayer.seekTo(progress);
                                // Updates the top current-time label at once instead of waiting
                                // for the next refresh, which is skipped while paused.
                                currentTime.setText(StorageHelper.stringForTime(progress));
                            }
                        }
                    } catch (Exception e) {
                        // Any error is logged and the drag is otherwise ignored.
                        Log.e("seek bar", "" + e);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        @Override
        public void surfaceChanged(
                SurfaceHolder surfaceholder, int i, int j, int k) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            // setDisplay must come before prepare so frames are drawn on this surface. prepare()
            // blocks, and any failure finishes the activity. A surface made again after the user
            // comes back only gets the display: the player is prepared once.
            mediaPlayer.setDisplay(surfaceholder);
            if (CURRENT_STATE != -1) return;
            CURRENT_STATE = CURRENT_STATE_PREPAREING;
            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
                finish();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Ends the label updates and frees the player; the cleared field also ends run().
            scheduler.shutdownNow();
            // Each init reassigns activity. An older instance destroyed after a newer one has
            // started therefore leaves the newer instance's player running.
            if (activity == this) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * Read the current static surface's size. View.getWidth and getHeight return 0 until the
         * view has been laid out.
         */
        public static int getSurfsceviewWidth() {
            return surfaceView.getWidth();
        }

        public static int getSurfsceviewHeight() {
            return surfaceView.getHeight();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Only server-died and unknown errors are logged; other codes pass silently.
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
                Log.v(LOGTAG, "Media Error, Server Died " + extra);
            else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
                Log.v(LOGTAG, "Media Error, Error Unknown " + extra);
            // Returning false marks the error as unhandled, so MediaPlayer then calls
            // onCompletion, which does nothing here.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
            // Info events are reported as not handled.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaplayer) {
            videoWidth = mediaplayer.getVideoWidth();
            videoHeight = mediaplayer.getVideoHeight();

            // Set before start so the start button and its icon treat the player as playing.
            CURRENT_STATE = CURRENT_STATE_PLAYING;
            // Both bars count in milliseconds, with max equal to the duration; for example, 95,000
            // for a 1:35 clip.
            progressSeekBar.setMax(mediaplayer.getDuration());
            bottomProgressSeekBar.setMax(mediaplayer.getDuration());

            mediaplayer.start();
            // Runs run() on a new thread, with the activity as its own Runnable.
            new Thread(this).start();
            // Hides the centre start button once playback begins; a tap on the video brings it
            // back.
            ivStart.setVisibility(View.GONE);
        }

        @Override
        public void onSeekComplete(MediaPlayer mediaplayer) {
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j) {
        }

            @Override
            public void onClick(View view) {
                // Dispatches by view id, since every control registered in setdata shares this
                // handler.
                int id = view.getId();
                if (id == R.id.back) {
                    Log.e("next", "next");
                    onBackPressed();

                } else if (id == R.id.start) {
                    // Only PLAYING and PAUSE toggle. While preparing or before, a tap just
                    // refreshes the icon.
                    if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
                        mediaPlayer.pause();
                        CURRENT_STATE = CURRENT_STATE_PAUSE;
                    } else if (CURRENT_STATE == CURRENT_STATE_PAUSE) {
                        mediaPlayer.start();
                        CURRENT_STATE = CURRENT_STATE_PLAYING;
                    }
                    updateStartImage();
                } else if (id == R.id.btnNext) {
                    // Next and previous only log.
                    Log.e("next", "next");

                } else if (id == R.id.btn_pre) {
                    Log.e("next", "next");

                } else if (id == R.id.btn_forward) {
                    if (mediaPlayer != null) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        // Clamps to the end. At 58,000 ms of a 60,000 ms clip, 63,000 exceeds the
                        // duration, so it seeks to 60,000.
                        if (forwardStepMs + currentPosition <= mediaPlayer
                                .getDuration()) {
                            mediaPlayer.seekTo(forwardStepMs + currentPosition);
                        } else {
                            mediaPlayer.seekTo(mediaPlayer.getDuration());
                        }
                    }
                } else if (id == R.id.btn_backword) {
                    if (mediaPlayer != null) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        // Clamps to the start. At 3,000 ms the step gives -2,000, so it seeks to
                        // 0.
                        if (currentPosition - backwardStepMs >= 0) {
                            mediaPlayer.seekTo(currentPosition - backwardStepMs);
                        } else {
                            mediaPlayer.seekTo(0);
                        }
                    }
                }else if (id == R.id.fullscreen) {
                    // Requests portrait when leaving fullscreen and landscape when entering; the
                    // flag flips after the request.
                    if (isFullscreen) {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    isFullscreen = !isFullscreen;

                } else if (id == R.id.parentview) {
                    // Replacing the hide runnable first cancels any pending hide. A second tap
                    // within 2 s then hides the controls at once, with no stale hide firing later.
                    startDismissControlViewTimer();
                    onClickToggleClear();
                }

            }


        /**
         * Static handler and hide runnable shared by the overlay helpers. mRunnable stays null
         * until the first tap on the video.
         */
        public static Handler mHandler = new Handler();
        public static Runnable mRunnable;

        /**
         * Cancels the pending hide and creates a new runnable. onClickToggleClear is what posts it.
         */
        public static void startDismissControlViewTimer() {
            // The previous runnable must be removed before it is replaced, because later removals
            // only hold the new reference.
            mHandler.removeCallbacks(mRunnable);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    dismissControlView();
                }
            };
        }

    /**
     * Hides the same three overlay views as the hide branch of onClickToggleClear, but without
     * refreshing the icon.
     */
    public static void dismissControlView() {
        llBottomControlVifeo.setVisibility(View.INVISIBLE);
        llTitleContainerVideo.setVisibility(View.INVISIBLE);
        ivStart.setVisibility(View.INVISIBLE);

    }
        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }

        /**
         * Hides the overlay at once if the bottom bar is visible. Otherwise it shows the overlay
         * and posts the current mRunnable 2000 ms later, removing it first so at most one hide is
         * pending. Both branches refresh the icon first.
         */
        public static void onClickToggleClear() {
            if (llBottomControlVifeo.getVisibility() == View.VISIBLE) {
                updateStartImage();
                llBottomControlVifeo.setVisibility(View.INVISIBLE);
                llTitleContainerVideo.setVisibility(View.INVISIBLE);
                ivStart.setVisibility(View.INVISIBLE);

            } else {
                updateStartImage();
                ivStart.setVisibility(View.VISIBLE);

                llBottomControlVifeo.setVisibility(View.VISIBLE);
                llTitleContainerVideo.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
            }
        }

        /**
         * Shows the pause icon only while PLAYING; PAUSE, PREPAREING and -1 all get the play icon.
         */
        public static void updateStartImage() {
            if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
                ivStart.setImageResource(R.drawable.click_video_pause_selector);
            } else {
                ivStart.setImageResource(R.drawable.click_video_play_selector);
            }
        }


        /**
         * Precondition: the starting intent carries a serializable list of Track under "Data".
         * "position" picks the entry and defaults to 0.
         */
        public void intentData() {
            ArrayList<Track> videos = (ArrayList<Track>) getIntent().getSerializableExtra("Data");
            track = videos.get(getIntent().getIntExtra("position", 0));
        }


        // updates both progress bars once a second until playback ends
        @Override
        public void run() {
            // Position and duration are read once. Duration stays fixed, and the loop ends when
            // the position reaches it or the shared player is cleared.
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                while (mediaPlayer != null && position < duration) {
                    try {
                        // An interrupt or any exception from the player ends the thread quietly.
                        Thread.sleep(1000);
                        position = mediaPlayer.getCurrentPosition();
                        progressSeekBar.setProgress(position);
                        bottomProgressSeekBar.setProgress(position);

                    } catch (InterruptedException ex) {
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
            }
        }

        // show current position and duration
        private void updateTimeDisplay() {
            // Runs on each 200 ms tick, but only while playing, so the labels freeze during a
            // pause.
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    float position = mediaPlayer.getCurrentPosition();
                    // Example: at 125,400 ms, secs = 125 % 60 = 5 and minutes = (int)(2.09 % 60) =
                    // 2, giving "02 : 05 ".
                    int secs = (int) (position / 1000f) % 60;
                    int minutes = (int) (position / 60000.0f % 60.0f);
                    currentTime.setText(String.format("%02d : %02d ", minutes, secs));
                    // The total labels use StorageHelper.stringForTime, while the current labels
                    // use the inline minute and second format above.
                    totalTime.setText(StorageHelper.stringForTime(mediaPlayer.getDuration()));
                    currentTimeBottom.setText(String.format("%02d : %02d ", minutes, secs));
                    totalTimeBottom.setText(StorageHelper.stringForTime(mediaPlayer.getDuration()));
                }
            } catch (IllegalFormatConversionException e) {
            }
        }

    }
