/*
 * Handles the runtime permissions needed for device identification and keeps one device id in
 * PreferenceUtils. Below API 28 the permission set is READ_PHONE_STATE plus
 * WRITE_EXTERNAL_STORAGE; from 28 on it is only storage. goOn checks the permissions without
 * asking and oauth requests them. genUniCodeSaveInLocal fills the stored id once: on older systems
 * it prefers the telephony device id, and otherwise it uses genUniId.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.UUID;

public class AppDeviceUniUtils {
    public interface TipPermissionListener {
        void tipPermission(boolean hasPermission);
    }

    public static boolean systemVersionIsBelowAndroidP() {
        // API level 28 is Android P, so this is true only on Android 8.1 and earlier.
        return getSystemVersion() < 28;
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * When every permission is granted, only success() is called. Otherwise the tip listener gets
     * isTip exactly as passed in, not the result of the check, and the fail side of
     * successOrFailListener is never used here.
     */
    public static void goOn(Context context, SuccessOrFailListener successOrFailListener, TipPermissionListener tipPermissionListener, boolean isTip) {
        String[] permissionArr = systemVersionIsBelowAndroidP() ? new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermission = AndPermission.hasPermissions(context, permissionArr);
        if (hasPermission) {
            successOrFailListener.success();
            return;
        }
        tipPermissionListener.tipPermission(isTip);
    }

    public static void oauth(Context context, SuccessOrFailListener successOrFailListener) {
        String[] permissionArr = systemVersionIsBelowAndroidP() ? new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.checkPermission(context, successOrFailListener, permissionArr);
    }

    public static void genUniCodeSaveInLocal(Context context) {
        String deviceId = PreferenceUtils.getDeviceId();
        // A stored non-empty id returns early, so the id is generated only once and stays fixed
        // across launches.
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (systemVersionIsBelowAndroidP()) {
            // getDeviceId can throw when phone-state permission is missing. The catch then stores
            // a genUniId value, so an id is still saved on every path.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
                PreferenceUtils.putDeviceId(TextUtils.isEmpty(deviceId) ? genUniId(context) : deviceId);
            } catch (Exception e) {
                e.printStackTrace();
                PreferenceUtils.putDeviceId(genUniId(context));
            }
            return;
        }
        PreferenceUtils.putDeviceId(genUniId(context));
    }

    public static String genUniId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID yields "uuid" plus a random UUID. That value differs on every call
        // and stays stable only because the caller persists it.
        if (TextUtils.isEmpty(androidId)) {
            return String.format("uuid%s", UUID.randomUUID().toString());
        }
        return androidId;
    }
}
