/*
 * Writes info logs under one tag; String.valueOf turns a null message into "null".
 */
package com.belvabex.videoplayer;

import android.util.Log;

/**
 * 日志输出。
 */
public class LogUtil {
    private static final String TAG = "NiceVideoPlayer";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
