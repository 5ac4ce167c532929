/*
 * One static timestamp is shared by every caller, so taps on different buttons count against each
 * other.
 */
package com.belvabex.update;

import android.os.SystemClock;

/**
 * description：防止按钮连点
 */
public class ClickTools {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不足 500 毫秒时为连点
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // With clicks at 1000ms and 1300ms, the second is fast. The very first call is never fast,
        // because lastClickTime is still 0.
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
