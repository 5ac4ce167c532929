package com.belvabex.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action once on the main thread after a delay in milliseconds.
 */
public class DelayUtils {

    public interface DelayDoListener {
        void doAction();
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void doAfterDelay(long millis, final DelayDoListener listener) {
        if (listener == null) {
            return;
        }
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.doAction();
            }
        }, millis);
    }
}
