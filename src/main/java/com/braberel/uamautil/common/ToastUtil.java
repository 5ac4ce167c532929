/*
 * Shows Android toasts through the application context and keeps the last one in a static field,
 * so each new message cancels the previous one first. A null context, or a message that is null or
 * empty, shows nothing.
 */
package com.braberel.uamautil.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message replaces the one on screen.
 */
public class ToastUtil {
    /**
     * The toast on screen, or null. Only show and cancel change it.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first keeps one toast at a time. The stored toast holds the application
        // context rather than the caller's.
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
