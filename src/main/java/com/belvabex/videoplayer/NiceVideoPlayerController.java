/*
 * Base for overlay views drawn over a NiceVideoPlayer. The player is attached through
 * setNiceVideoPlayer, and subclasses react to its state codes and report whether their bottom bar
 * shows.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 盖在画面上的控制器：跟随播放器的状态变化更新自己。
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    /**
     * Null until setNiceVideoPlayer is called, so subclasses check it before forwarding clicks.
     */
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /**
     * 播放状态变了（NiceVideoPlayer.STATE_*）
     */
    protected abstract void onPlayStateChanged(int state);

    /**
     * 底部操作栏是否显示
     */
    protected abstract boolean isBottomVisible();
}
