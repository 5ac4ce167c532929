/*
 * Plays a short pop on an image view. It grows from half to 1.2 times its size about its centre
 * over 400 ms, then fades out over the next 400 ms, and is hidden when the set ends.
 */
package com.belvabex.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The "liked" picture that pops up over a screen when a post is liked.
 */
public class LikeAnimationUtils {

    /**
     * Shows view, grows it and fades it out, then hides it again.
     */
    public static void bindAnimation(final ImageView view) {
        // Cancels a pop that is still running, so a repeated like starts again from the beginning.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.2f, 0.5f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(400);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // The 400 ms offset starts the fade only once the growth has finished, so the whole set
        // runs 800 ms.
        fade.setStartOffset(400);
        fade.setDuration(400);
        set.addAnimation(scale);
        set.addAnimation(fade);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
