/*
 * Controller overlay with a title and a cover image. In idle, completed or error states it shows
 * the cover and a centre start button, and the button starts the attached player. It has no bottom
 * bar, so isBottomVisible is always false.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;

/**
 * 监控画面的控制器：标题与封面；未在播放时显示封面与播放键，点播放键开始播放。
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private final ImageView image;
    private final TextView title;
    private final ImageView center;

    public TxVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tx_video_player_controller, this, true);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        center = findViewById(R.id.center_start);
        // Only the start button handles clicks. Taps elsewhere on the overlay do nothing.
        center.setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** 封面图 */
    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        // Ignored until a player has been attached with setNiceVideoPlayer.
        if (v == center && mNiceVideoPlayer != null) {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int state) {
        // Other states, such as playing or paused, hide both the cover and the button.
        boolean idle = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_COMPLETED
                || state == NiceVideoPlayer.STATE_ERROR;
        image.setVisibility(idle ? VISIBLE : GONE);
        center.setVisibility(idle ? VISIBLE : GONE);
    }

    @Override
    protected boolean isBottomVisible() {
        return false;
    }
}
