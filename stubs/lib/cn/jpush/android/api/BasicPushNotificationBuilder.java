/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): holds the notification style the app sets.
 * No notification is ever built from it, since no push arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
