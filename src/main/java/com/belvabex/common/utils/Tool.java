/*
 * Reports whether a click comes within 600 ms of the previous call, using one static timestamp
 * shared by every caller.
 */
package com.belvabex.common.utils;

/**
 * 防控快速双击
 */

public class Tool {
    // 最后一次点击的时间
    private static long lastClickTime;

    /**
     * 快速双击
     *
     * @return 与上次点击间隔不超过600毫秒时返回true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp updates on every call, even ones reported as fast, so steady taps 500 ms
        // apart keep returning true; the very first call compares against 0 and returns false.
        lastClickTime = time;
        return timeD <= 600;
    }
}
