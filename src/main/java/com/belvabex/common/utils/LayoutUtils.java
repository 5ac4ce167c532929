package com.belvabex.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes of views laid out in code.
 */
public class LayoutUtils {

    /**
     * The height that keeps the ratio height : width when the width becomes realWidth.
     */
    public static float getCompressHeight(float height, float width, int realWidth) {
        return height / width * realWidth;
    }

    /**
     * Sets width and height of a view inside a RelativeLayout.
     */
    public static void setRelativeLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Sets width and height of a view inside a LinearLayout.
     */
    public static void setLinearLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
