/*
 * Reads screen width, height and density from the context's display metrics, and the status bar
 * height from the system dimension resource looked up by name. It also hides or shows the soft
 * keyboard through InputMethodManager, using the focused view's window. Width, height and the
 * status bar height are in pixels. A null context fails in the metric methods, while the keyboard
 * methods just return.
 */
package com.braberel.uamautil.devicetype;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size and density, and showing or hiding the soft keyboard.
 */
public class DeviceUtils {

    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up status_bar_height among the android package's dimensions. An id of 0 means the
        // system has none, and then 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Hides the keyboard the screen's focused view opened. */
    public static void closeKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no view focused, the decor view's window token still names the window, so its
            // keyboard can be closed.
            focus = activity.getWindow().getDecorView();
        }
        closeKeyBoard(focus, activity);
    }

    public static void closeKeyBoard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the input without conditions. The window token, not the view itself,
            // picks the window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void openKeyboardForce(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // Focus comes first because showSoftInput works for the focused view. SHOW_FORCED shows
        // the keyboard even when the user did not ask for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
