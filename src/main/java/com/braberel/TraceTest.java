/*
 * Keeps one process-wide start time taken from elapsedRealtime, which keeps counting through deep
 * sleep and ignores wall-clock changes.
 */
package com.braberel;

import android.os.SystemClock;

/**
 * 页面加载耗时记录：traceReset 记下起点。
 */
public class TraceTest {
    private static long startTime;

    public static void traceReset() {
        startTime = SystemClock.elapsedRealtime();
    }
}
