/*
 * Hosts the main screen, where a bottom tab bar switches the fragment in R.id.container between
 * the folder, all-video, favorite and search pages and saves the chosen index as the last opened
 * page. Creating the activity starts SetupService, which prepares covers and favorites in the
 * background. When ads are live and an interstitial is loaded, it is shown before the All Video
 * page or the settings screen. pendingTab records which of the two was asked for, and the ad's
 * close callback completes that step and requests the next ad. The options menu also opens the
 * store listing and the privacy policy.
 */
package org.ralvoro.player.xx_activity;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.ralvoro.player.R;
import org.ralvoro.player.TabItem;
import org.ralvoro.player.service.SetupService;
import org.ralvoro.player.xx_app.SettingsActivity;

import unnamed.AppUtils;
import unnamed.PrefKeys;
import unnamed.AllVideoFragment;
import unnamed.FavoriteFragment;
import unnamed.FolderFragment;
import unnamed.SearchFragment;

public class Xx_MainActivity extends AppCompatActivity {
    /**
     * 1 means settings was requested and 2 means the All Video tab; onAdClosed reads it to finish
     * the step the ad interrupted.
     */
    int pendingTab;
    Fragment currentFragment = null;
    /**
     * Index of the tab last selected, written under PREF_LAST_OPSEN_PAGE on each switch.
     */
    private int lastPage;
    int lastViewKey = "MainLastView".hashCode();
    private Toolbar toolbar;
    private AdView adView ;
    private InterstitialAd interstitialAd;

    /**
     * Not read: onCreate keeps the screen on by BaseActivity.isSleepMode, which the settings set.
     */
    public static volatile boolean isSleepMode, isPortraitMode;

    /**
     * The three tab arrays are parallel by index and must stay the same length, because the loop
     * in onCreate walks tabTitles and indexes the others. Index i here is also the i that
     * onTabSelect branches on.
     */
    private String tabTitles[] = new String[]{"Folder", "All Video", "FAVOURITE", "SEARCH"};
    private int tabIcons[] = new int[]{
            R.drawable.add_img_folder, R.drawable.add_img_allvideo,
            R.drawable.img_favorite, R.drawable.add_img_search
    };

    private int tabIconsSelected[] = new int[]{
            R.drawable.radd_img_folder, R.drawable.radd_img_allvideo,
            R.drawable.img_favorite, R.drawable.radd_img_search
    };


    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    // requests the next interstitial ad
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started on each creation; if a pass is already marked running, SetupService ignores this
        // intent.
        startService(new Intent(this, SetupService.class));
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // start on the folder page
        lastPage = 0;
        currentFragment = new FolderFragment();
        toolbar.setTitle("Folder");


        // Created even when ads are off, because the tab and menu handlers call isLoaded on it
        // either way.
        interstitialAd = new InterstitialAd(this);
        if(AppConfig.live_ads){
            adView = (AdView) findViewById(R.id.adView );
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitialAd.setAdUnitId(getString(R.string.admob_Intertitital_full_ads));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // load next interstitial.
                    if (pendingTab == 1) {
                        startActivity (new Intent(Xx_MainActivity.this, SettingsActivity.class));
                        loadAd();
                    }
                    // Finishes the tab-index-1 branch of onTabSelect: the All Video page is shown
                    // only once the ad is dismissed.
                    if(pendingTab == 2 ){
                        currentFragment = new AllVideoFragment();
                        toolbar.setTitle("All Video");
                        AppUtils.putGlobalPrefInt(Xx_MainActivity.this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
                        showFragment(currentFragment);
                        loadAd();

                    }
                    loadAd();
                }

            });
            // Requests the first interstitial so it may be ready by the first All Video tap or
            // settings tap.
            loadAd();

        }



        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabItem(tabTitles[i], tabIcons[i], tabIconsSelected[i]));
        }
        // resize the layout when the keyboard shows
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // keep screen on
        if (BaseActivity.isSleepMode)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getActionBar is the framework action bar, separate from the support toolbar set above;
        // it is hidden only when present.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.folding_tab_bar);
        tabLayout.setTabData(tabItems);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
             public void onTabSelect(int i) {
                 // Example: tapping the second tab gives i = 1 and sets pendingTab to 2. If an
                 // interstitial is loaded, the page change waits for onAdClosed; otherwise All
                 // Video is shown at once.
                 lastPage = i;
                 if(i == 0){
                     currentFragment = new FolderFragment();
                     toolbar.setTitle("Folder");
                     AppUtils.putGlobalPrefInt(Xx_MainActivity.this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
                     showFragment(currentFragment);
                 }
                 else if(i == 1){
                     pendingTab =2;
                     if (interstitialAd.isLoaded()) {
                         interstitialAd.show();
                     } else {
                         currentFragment = new AllVideoFragment();
                         toolbar.setTitle("All Video");
                         AppUtils.putGlobalPrefInt(Xx_MainActivity.this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
                         showFragment(currentFragment);
                     }
                 }
                 else if(i == 2){
                     currentFragment = new FavoriteFragment();
                     toolbar.setTitle("Favorite");
                     AppUtils.putGlobalPrefInt(Xx_MainActivity.this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
                     showFragment(currentFragment);
                 }
                 else if(i == 3){
                     currentFragment = new SearchFragment();
                     toolbar.setTitle("Search");
                     AppUtils.putGlobalPrefInt(Xx_MainActivity.this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
                     showFragment(currentFragment);
                 }
             }

            public void onTabReselect(int i) {
            }
        });
        // The folder page is shown at start whatever page was saved before, and lastPage, 0 here,
        // is written back to the preference.
        currentFragment = new FolderFragment();
        toolbar.setTitle("Folder");
        AppUtils.putGlobalPrefInt(this, PrefKeys.PREF_LAST_OPSEN_PAGE, lastPage);
        showFragment(currentFragment);
        }

           public boolean onCreateOptionsMenu(Menu menu) {
               getMenuInflater ().inflate (R.menu.navigation, menu);
               return true;
          }


    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            // Allowing state loss keeps a replace from throwing when it runs after the activity
            // has saved its state, as a call from the ad-close callback may.
            transaction.commitAllowingStateLoss();
        }
    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.rateus:
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme opens the store app. If nothing handles it,
                    // ActivityNotFoundException falls back to the web listing.
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                return true;

            case R.id.privacy_policy:
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy-policy.html"));
                startActivity(browserIntent);
                return true;

            case R.id.settings:
                // Same ad gating as the All Video tab: with a loaded interstitial, settings opens
                // from onAdClosed instead of here.
                pendingTab =1;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity (new Intent(Xx_MainActivity.this, SettingsActivity.class));
                }
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so Back always closes the main screen.
        finish();
    }

    protected void onActivityResult(int i, int resultCode, Intent intent) {
        // Only request code 1 is handled, and only on API 23 or later, where canDrawOverlays is
        // called.
        if(i ==1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }


}
