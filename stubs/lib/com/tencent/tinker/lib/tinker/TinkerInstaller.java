/*
 * Stand-in for the Tinker hot patch library (com.tencent.tinker.lib.tinker): a downloaded patch
 * is not applied; the app keeps running its own code.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
