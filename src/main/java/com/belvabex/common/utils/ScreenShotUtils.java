package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import android.support.v4.widget.NestedScrollView;

/**
 * Draws a view into a picture.
 */
public class ScreenShotUtils {

    /**
     * A picture of view; for a scroll view its whole content, also the part scrolled away.
     * Null when the view has no size yet or memory runs short.
     */
    public static Bitmap takeScreenShot(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if ((view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0) {
            height = 0;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
