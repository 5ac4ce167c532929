package com.braberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local records of how the app is used: how often it was started and when the home pages were
 * last visited.
 */
public class AppRecordUtils {

    private static final String PREFS = "app_record";
    private static final String KEY_START_TIMES = "start_times";
    private static final String KEY_LAST_VISIT = "last_visit";
    private static final String KEY_VISIT_TIMES = "visit_times";

    /**
     * Counts one more start of the app.
     */
    public static void recordStartTimes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_START_TIMES, prefs.getInt(KEY_START_TIMES, 0) + 1).apply();
    }

    /**
     * Notes a visit of a home page: the time, and one more visit.
     */
    public static void recordVisitLog(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit()
                .putLong(KEY_LAST_VISIT, System.currentTimeMillis())
                .putInt(KEY_VISIT_TIMES, prefs.getInt(KEY_VISIT_TIMES, 0) + 1)
                .apply();
    }
}
