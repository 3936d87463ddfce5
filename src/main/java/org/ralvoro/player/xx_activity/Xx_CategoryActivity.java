/*
 * Shows the category screen for one track. The track passed in the starting intent supplies the
 * header title and the id that CategoryFragment is built from, and tapping the header image closes
 * the activity.
 */
package org.ralvoro.player.xx_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.ralvoro.player.R;

import unnamed.CategoryFragment;
import unnamed.Track;

public class Xx_CategoryActivity extends BaseActivity implements View.OnClickListener {
    private Track track;
    private Intent intent;
    private TextView titleView;
    private ImageView titleImageView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_window);
        intent =getIntent();
        // The launching intent must carry EXTRA_TRACK, since track is dereferenced below without a
        // null check.
        track = intent.getParcelableExtra("EXTRA_TRACK");
        titleView = (TextView) findViewById(R.id.title);
        titleImageView = (ImageView) findViewById(R.id.titleImage);
        titleImageView.setOnClickListener(this);
        titleView.setText(track.getName());
        showFragment(CategoryFragment.newInstance(track.getId()));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleImage:
                finish();
                break;
        }
    }

    @Override
    protected void showFragment(Fragment fragment) {
        // Replaces whatever fragment holds R.id.main, so one category fragment shows at a time; a
        // null fragment is ignored.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main, fragment);
            transaction.commit();
        }
    }
}
