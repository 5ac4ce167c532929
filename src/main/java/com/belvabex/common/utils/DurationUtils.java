package com.belvabex.common.utils;

import android.os.SystemClock;

/**
 * Measures how long a page stays open: initTime() when it opens, getDuration() when the stay is
 * reported.
 */
public class DurationUtils {

    private long startTime;

    public void initTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds since initTime().
     */
    public long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
