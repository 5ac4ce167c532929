package com.belvabex.xflc.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon, for the launchers that take it by the common
 * badge broadcast; others ignore it.
 */
public class BadgeUtil {

    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void applyBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void removeBadgeCount(Context context) {
        applyBadgeCount(context, 0);
    }
}
