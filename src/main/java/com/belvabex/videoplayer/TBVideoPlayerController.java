/*
 * Controller for product-detail video. While the player is idle, completed or failed, it shows the
 * cover and a centre start button. During playback or pause, a tap on the overlay toggles a bottom
 * bar holding a play/pause button. Clicks are forwarded to the attached player, and each bar
 * change made through setBottomVisible is reported to the registered listeners.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的视频控制器：未播放时显示封面与播放键，点一下画面显示或收起底部操作栏（暂停/继续），
 * 操作栏的显示变化通知给监听者。
 */
public class TBVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private ImageView image;
    private ImageView center;
    private View bottom;
    private ImageView restartPause;
    /**
     * Listeners are called in registration order. A listener added twice is kept twice and called
     * once per registration.
     */
    private final List<ControllerViewVisibleListener> listeners = new ArrayList<>();

    public TBVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tb_video_player_controller, this, true);
        image = findViewById(R.id.image);
        center = findViewById(R.id.center_start);
        bottom = findViewById(R.id.bottom);
        restartPause = findViewById(R.id.restart_or_pause);
        center.setOnClickListener(this);
        restartPause.setOnClickListener(this);
        // The whole overlay is clickable as well, so taps outside the two buttons reach onClick
        // with v == this.
        setOnClickListener(this);
    }

    /**
     * 封面
     */
    public ImageView imageView() {
        return image;
    }

    public void addControllerViewVisibleListener(ControllerViewVisibleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        // Until a player is attached, every click is ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (v == center) {
            mNiceVideoPlayer.start();
        } else if (v == restartPause) {
            // One button for both actions: it pauses while playing, and otherwise restarts, for
            // example after a pause.
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.restart();
            }
        } else if (v == this && (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isPaused())) {
            // A tap on the overlay toggles the bar only while playing or paused. In idle,
            // completed or error states it does nothing.
            setBottomVisible(bottom.getVisibility() != VISIBLE);
        }
    }

    @Override
    protected void onPlayStateChanged(int state) {
        // Idle, completed and error states share one look, with the cover and start button shown.
        // Every other state hides both.
        boolean idle = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_COMPLETED
                || state == NiceVideoPlayer.STATE_ERROR;
        image.setVisibility(idle ? VISIBLE : GONE);
        center.setVisibility(idle ? VISIBLE : GONE);
        // The pause icon shows only in STATE_PLAYING. Any other state shows the play icon.
        restartPause.setImageResource(state == NiceVideoPlayer.STATE_PLAYING ? R.drawable.video_pause : R.drawable.video_play);
        // When playback ends, the bar is hidden through setBottomVisible so listeners hear about
        // it. The visibility check skips the notification when the bar is already hidden.
        if (idle && bottom.getVisibility() == VISIBLE) {
            setBottomVisible(false);
        }
    }

    @Override
    protected boolean isBottomVisible() {
        return bottom.getVisibility() == VISIBLE;
    }

    /**
     * This is the only place the bar's visibility changes, which keeps listeners in step with what
     * is on screen.
     */
    private void setBottomVisible(boolean visible) {
        bottom.setVisibility(visible ? VISIBLE : GONE);
        for (ControllerViewVisibleListener listener : listeners) {
            listener.onControllerViewVisibleChange(visible);
        }
    }

    public interface ControllerViewVisibleListener {
        void onControllerViewVisibleChange(boolean isVisible);
    }
}
