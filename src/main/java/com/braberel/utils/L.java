/*
 * Gates Android logging behind one switch: every method forwards to the matching android.util.Log
 * level only while isDebug is true, and the one-argument overloads log under a fixed tag.
 */
package com.braberel.utils;

import android.util.Log;

public class L {
    /**
     * Public and mutable, so any caller can silence all eight methods at once by setting it to
     * false.
     */
    public static boolean isDebug = true;
    private static final String TAG = "msg";

    public static void i(String information) {
        if (isDebug) {
            Log.i(TAG, information);
        }
    }

    public static void d(String information) {
        if (isDebug) {
            Log.d(TAG, information);
        }
    }

    public static void e(String information) {
        if (isDebug) {
            Log.e(TAG, information);
        }
    }

    public static void v(String information) {
        if (isDebug) {
            Log.v(TAG, information);
        }
    }

    /**
     * Same as the fixed-tag versions, but logs under the caller's own tag.
     */
    public static void i(String tag, String information) {
        if (isDebug) {
            Log.i(tag, information);
        }
    }

    public static void d(String tag, String information) {
        if (isDebug) {
            Log.d(tag, information);
        }
    }

    public static void e(String tag, String information) {
        if (isDebug) {
            Log.e(tag, information);
        }
    }

    public static void v(String tag, String information) {
        if (isDebug) {
            Log.v(tag, information);
        }
    }
}
