/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): events are not recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
