/*
 * Process-wide singleton that tracks one current NiceVideoPlayer. Making a different player
 * current releases the previous one first, and releaseNiceVideoPlayer releases the current player
 * and then forgets it.
 */
package com.belvabex.videoplayer;

/**
 * 记住当前在用的播放器，页面离开时统一释放。
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer currentPlayer;

    private NiceVideoPlayerManager() {
    }

    /**
     * Created lazily under the class lock, so two concurrent first calls still get one instance.
     */
    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * 开始播放的播放器成为当前播放器，之前的那个先释放
     */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        // Passing the player that is already current does nothing, so that player is not released.
        // Passing null releases the current player and leaves none.
        if (currentPlayer != player) {
            releaseNiceVideoPlayer();
            currentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * 返回键：播放器没有全屏、小窗状态要退出，返回 false，由页面自己处理
     */
    public boolean onBackPressd() {
        return false;
    }
}
