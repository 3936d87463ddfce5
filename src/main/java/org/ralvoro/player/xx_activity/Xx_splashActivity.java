/*
 * Shows a splash screen and registers the device with OneSignal push messaging. Once storage
 * access is available, it opens Xx_MainActivity after a 3-second delay. If neither storage
 * permission is granted, it opens the overlay setting (on API 23 and up) and asks for both storage
 * permissions together. In that case the move to the main screen happens only in
 * onRequestPermissionsResult, when both are granted.
 */
package org.ralvoro.player.xx_activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.onesignal.OneSignal;

import org.ralvoro.player.R;

public class Xx_splashActivity extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private final int splashDelayMillis = 3000; // 3 seconds

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // OneSignal initialization
        OneSignal.startInit(this).init();
        // Builds an identifier from the device's ANDROID_ID plus a mail-domain suffix and passes
        // it to OneSignal as the subscriber email.
        String tag = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID)+"@gmail.com";
        OneSignal.setEmail(tag);

        // Must be set before hasStoragePermission and requestStoragePermission run, since they use
        // context and activity.
        context = this;
        activity = this;

        // Either storage permission is enough to skip the request.
        if (hasStoragePermission())
        {
            // Display Mode : 3 seconds

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Finishing after starting the main screen removes the splash from the back
                    // stack.
                    Intent i = new Intent(Xx_splashActivity.this, Xx_MainActivity.class);
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }, splashDelayMillis);
        }
        else
        {
            // Both requests go out together: the overlay settings screen is started, then the
            // runtime storage dialog is shown.
            checkdrawPermission();
            requestStoragePermission();

        }
    }

    private boolean hasStoragePermission()
    {
        //check write storage permission
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //check read storage permission
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        //returns true when either permission is granted
        return (writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks for write and read together under request code 1, which onRequestPermissionsResult
     * checks; results come back in this array order.
     */
    private void requestStoragePermission()
    {

        //Request write & read storage permission
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            //using switch statement for checking request code
            case 1:
                // Requires index 0 (write) and index 1 (read) both granted, matching the request
                // order. Any denial shows a toast and leaves the user on the splash.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    // Display Mode : 3 seconds

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Same delayed move to the main screen as in onCreate.
                            Intent i = new Intent(Xx_splashActivity.this, Xx_MainActivity.class);
                            startActivity(i);

                            // close this activity
                            finish();
                        }
                    }, splashDelayMillis);

                } else {
                    // permission denied

                    Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }

        }
    }

    /**
     * On API 23 and above, opens the system overlay-permission screen for this package when
     * drawing over other apps is not allowed. The result is not read back. Request code 1 is also
     * used for the storage request, but that result arrives through a different callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkdrawPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(myIntent, 1);
            }
        }

    }
}
