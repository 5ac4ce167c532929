/*
 * Plays one video stream full-width on a portrait screen, titled from the launching bundle. start
 * routes to this screen with the title and URL extras. onCreate binds the player view, then
 * setContent sizes it, loads the URL and attaches a controller. Playback starts in onResume when
 * not already playing, and the shared player manager releases it in onStop, so coming back to the
 * screen starts it again. Back presses go to the manager first.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.belvabex.videoplayer.TxVideoPlayerController;

@Route(path = "/uama_bulter/DahuaSurveillancePlayActivity")
public class DahuaSurveillancePlayActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_URL = "url";
    Unbinder unbinder;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer videoPlayer;

    public static void start(Context context, String title, String viewUrl) {
        Intent intent = new Intent(context, DahuaSurveillancePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, viewUrl);
        // The launch goes through the route registered on this class, and the bundle carries the
        // keys that getTitleString and setContent read back.
        ArouterUtils.startActivity("/uama_bulter/DahuaSurveillancePlayActivity", bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dahua_surveillance_play_activity);
        // Binding must come before setContent, which dereferences videoPlayer; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setContent();
    }

    protected String getTitleString() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    protected void setContent() {
        StyleUtil.customStyleWithLeft(this, getTitleString());

        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        // Keeps a 16:9 box based on the screen width, using integer division: a screen 1080 px
        // wide gives 1080 * 9 / 16 = 607 px high.
        layoutParams.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        videoPlayer.setLayoutParams(layoutParams);

        String videoUrl = getIntent().getStringExtra(EXTRA_URL);
        //设置视频播放器播放类型
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(videoUrl, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(getTitleString());
        controller.setImage(R.drawable.dahua_thumbnail);

        videoPlayer.setController(controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check keeps a stream that is still playing from restarting when the screen resumes.
        if (!videoPlayer.isPlaying()) {
            videoPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager reports that it handled the press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
