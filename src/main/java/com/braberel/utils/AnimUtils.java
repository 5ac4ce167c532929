package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fading views in and out. Only the fade is played: showing and hiding the view is left to the
 * caller (before a fade-in, at the end of a fade-out).
 */
public class AnimUtils {

    private static final long DEFAULT_DURATION = 300;

    public static void stratAlphaAppearAnim(Context context, View view) {
        startAlhpaAnim(view, DEFAULT_DURATION, null);
    }

    public static void stratAlphaDisappearAnim(Context context, View view) {
        endAlhpaAnim(view, DEFAULT_DURATION, null);
    }

    /**
     * Fades view in over duration milliseconds; listener (may be null) follows the fade.
     */
    public static void startAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        play(view, 0f, 1f, duration, listener);
    }

    /**
     * Fades view out over duration milliseconds; listener (may be null) follows the fade.
     */
    public static void endAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        play(view, 1f, 0f, duration, listener);
    }

    private static void play(View view, float from, float to, long duration, Animation.AnimationListener listener) {
        view.clearAnimation();
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setDuration(duration);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }
}
