/*
 * Replacement for the maker's library uama.hangzhou.image (util.DeviceUtils): display size and
 * dp conversion.
 */
package uama.hangzhou.image.util;

import android.content.Context;

public class DeviceUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
