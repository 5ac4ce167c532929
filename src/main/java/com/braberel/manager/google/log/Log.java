/*
 * Writes info-level messages to android.util.Log, printing a null message as "null".
 */
package com.braberel.manager.google.log;

/**
 * 应用的日志：转给 android.util.Log。
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
