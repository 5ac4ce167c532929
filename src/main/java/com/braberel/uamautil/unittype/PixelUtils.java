package com.braberel.uamautil.unittype;

import android.content.Context;

/**
 * dp and px conversions by the screen's density, rounded to the nearest pixel.
 */
public class PixelUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
