/*
 * Plays the video at the url extra in a VideoView with standard media controls. Playback starts as
 * soon as the screen initializes and pauses when the activity pauses.
 */
package com.braberel.activity.business;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.view.TitleBar;

/**
 * Plays the shop's video, whose address comes in the "url" extra.
 */
public class OnlineShoppingAboutShopVideoActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_shop_video;
    }

    @Override
    protected void setupViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.business_shop_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initialized() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the player idle, with nothing loaded or started.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses after the base activity's onPause, so the video stops once the activity loses the
        // foreground.
        videoView.pause();
    }
}
