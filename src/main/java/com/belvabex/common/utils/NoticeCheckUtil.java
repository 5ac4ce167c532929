/*
 * Checks whether the app's notifications are off and, if so, shows a confirm prompt whose confirm
 * button opens the system's notification settings for this app. The time of the last prompt is
 * kept per type in private shared preferences. A new prompt comes only once seven days have passed
 * since then, or when force is set.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;

/**
 * Asks the user to switch notifications on when the app's notifications are off. type names the
 * place that asks (1 home, 2 messages, 3 neighbours, 4 orders and payments); each place asks at
 * most once in PROMPT_INTERVAL, unless forced.
 */
public class NoticeCheckUtil {

    private static final String PREFS = "notice_check";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long PROMPT_INTERVAL = 7L * 24 * 60 * 60 * 1000;

    public static void check(Context context, int type) {
        check(context, type, false);
    }

    public static void check(final Context context, int type, boolean force) {
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "last_prompt_" + type;
        long now = System.currentTimeMillis();
        // A type never prompted reads 0, so now minus 0 is far beyond the interval and the prompt
        // shows.
        if (!force && now - prefs.getLong(key, 0L) < PROMPT_INTERVAL) {
            return;
        }
        // The time is stored before the dialog shows, so the interval counts from the prompt even
        // if the user cancels.
        prefs.edit().putLong(key, now).apply();
        TipAlertDialog.showTip(context, context.getString(R.string.utils2_notice_open), null,
                context.getString(R.string.utils2_notice_tip), new SuccessListener() {
                    @Override
                    public void success() {
                        openNotificationSettings(context);
                    }
                });
    }

    private static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
