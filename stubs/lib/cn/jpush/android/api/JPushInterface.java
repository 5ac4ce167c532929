/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): no push service is reached. Registration,
 * aliases and notification styles are accepted and dropped; only the stopped/resumed switch is
 * kept in memory so that isPushStopped answers what the app last asked for.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean pushStopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
