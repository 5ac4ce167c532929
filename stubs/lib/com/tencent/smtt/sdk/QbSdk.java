/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): no X5 core is downloaded or
 * loaded. initX5Environment reports at once that the core setup finished and that the web view
 * is the system one (isX5 = false).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
