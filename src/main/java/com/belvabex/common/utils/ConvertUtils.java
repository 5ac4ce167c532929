package com.belvabex.common.utils;

import android.content.Context;

/**
 * Numbers from server text (text that is empty or no number gives 0), and dp to pixels.
 */
public class ConvertUtils {

    public static int getIntByString(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    public static double getDoubleByString(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
