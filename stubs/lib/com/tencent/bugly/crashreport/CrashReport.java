/*
 * Stand-in for the Bugly crash report SDK (com.tencent.bugly.crashreport): no crash handler is
 * installed and nothing is reported.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
