/*
 * Each playback uses one MediaPlayer inside a FrameLayout, with the TextureView at index 0 of
 * container and the controller above it. setState stores currentState and passes it to the
 * controller, which also receives the current state when it is attached. The Surface arrives
 * asynchronously from the TextureView and goes to whichever MediaPlayer exists at that moment, so
 * the player and the surface can be created in either order. start also registers this view as the
 * current player with NiceVideoPlayerManager.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 视频播放器：MediaPlayer 解码，画面在 TextureView 上，控制器（封面、按钮）盖在画面之上。
 * start() 开始播放（先准备，准备好后自动播放），pause()/restart() 暂停与继续，释放后需重新 start()。
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = -1;

    private int playerType;
    private String url;
    private Map<String, String> headers;
    /**
     * Only setState changes this field, so the controller sees every transition.
     */
    private int currentState = STATE_IDLE;

    private FrameLayout container;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放器类型（调用方区分场景用）
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A controller attached mid-playback starts with the right state rather than idle.
        controller.onPlayStateChanged(currentState);
    }

    public void start() {
        // Only idle, completed or error may start; a call while preparing, playing or paused is
        // ignored.
        if (currentState != STATE_IDLE && currentState != STATE_COMPLETED && currentState != STATE_ERROR) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mediaPlayer != null) {
            // After completion or an error the old player still exists, so it is freed before a
            // new one is built.
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            // Index 0 keeps the video underneath a controller that was added earlier.
            container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        try {
            // setDataSource and prepareAsync can throw; either one leaves the player in
            // STATE_ERROR.
            mediaPlayer.setDataSource(getContext(), Uri.parse(String.valueOf(url)), headers);
            // If the TextureView has no surface yet, onSurfaceTextureAvailable attaches one when
            // it appears.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // The state moves to preparing before prepareAsync so the controller can show it.
            // onPrepared then starts playback and moves to playing.
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.i("video can't be played: " + e);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        if (currentState == STATE_PAUSED) {
            // Resumes the same player from where it was paused.
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            // release returns the player to idle, which start accepts, so the video plays again
            // from the beginning with a new player and view.
            release();
            start();
        }
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    /**
     * 控制器底部的操作栏是否显示
     */
    public boolean getBottomVisible() {
        return controller != null && controller.isBottomVisible();
    }

    /**
     * 停止播放并释放 MediaPlayer，回到初始状态
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            // The TextureView is removed as well, so the next start adds a fresh one and waits for
            // its new surface.
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            // The surface is freed after the player that drew into it.
            surface.release();
            surface = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Keeps the surface for a player built later, and attaches it to a player that already
        // exists.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
