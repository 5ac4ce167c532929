/*
 * Stand-in for the Tinker hot patch library (com.tencent.tinker.lib.util): its log helper, handed
 * on to android.util.Log with the arguments formatted into the message.
 */
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
