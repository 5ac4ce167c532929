/*
 * Animates a 16 dp ball image from a given screen point to a cart icon's on-screen position over
 * 500 ms, then removes it and notifies the caller. setAnim adds the ball straight to the window's
 * decor view, so the context passed to the constructor must be an Activity, and startLocation must
 * hold an x at index 0 and a y at index 1. A null listener is skipped.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braberel.R;
import com.braberel.listen.SuccessListener;
import com.braberel.uamautil.unittype.PixelUtils;

/**
 * The fly-to-cart animation: a small ball moves from where a product was tapped to the cart icon;
 * the listener is told when it lands.
 */
public class ShoppingTrolleyAnim {
    private final Context context;

    public ShoppingTrolleyAnim(Context context) {
        this.context = context;
    }

    public void setAnim(int[] startLocation, View cartIcon, final SuccessListener listener) {
        final ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final ImageView ball = new ImageView(context);
        ball.setImageResource(R.drawable.business_cart_ball);
        int size = PixelUtils.dp2px(context, 16);
        root.addView(ball, new ViewGroup.LayoutParams(size, size));
        ball.setX(startLocation[0]);
        ball.setY(startLocation[1]);
        int[] end = new int[2];
        cartIcon.getLocationOnScreen(end);
        ball.animate().x(end[0]).y(end[1]).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                root.removeView(ball);
                if (listener != null) {
                    listener.success();
                }
            }
        }).start();
    }
}
