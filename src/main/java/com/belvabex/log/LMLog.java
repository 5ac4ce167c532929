/*
 * Static logging front end. Each level method sends the message with a fixed tag and its own level
 * code to the PrintToConsole singleton.
 */
package com.belvabex.log;

/**
 * 日志工具：按级别输出到控制台，长文本由 PrintToConsole 分段打印。
 */
public class LMLog {
    /**
     * The platform's line separator, exposed for callers building multi-line messages.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String TAG = "LMLog";

    private LMLog() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" instead of failing. The level codes rise
        // from d at 2 to e at 5.
        PrintToConsole.getInstance().print(TAG, String.valueOf(msg), 0x2);
    }

    public static void i(String msg) {
        PrintToConsole.getInstance().print(TAG, String.valueOf(msg), 0x3);
    }

    public static void w(String msg) {
        PrintToConsole.getInstance().print(TAG, String.valueOf(msg), 0x4);
    }

    public static void e(String msg) {
        PrintToConsole.getInstance().print(TAG, String.valueOf(msg), 0x5);
    }
}
