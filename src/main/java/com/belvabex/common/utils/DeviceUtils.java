/*
 * Gathers device, system and app details and performs small context-bound tasks: clipboard copy,
 * asset reading and external storage state. getDeviceType assembles the feedback string from
 * getDeviceName, getSystemCode, getUUID and getVersionName, each value labelled with a string
 * resource. getDeviceName relies on capitalize to tidy the manufacturer or model. Each method
 * reads platform state on call and keeps nothing in fields.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.Window;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 收集设备相关信息
 */
public class DeviceUtils {
    /**
     * 获取设备厂商和型号
     * <p/>
     * 结果：厂商 型号（型号已含厂商时只返回型号）
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive, so the manufacturer is added only when the model does not
        // already begin with the same text.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string; only the first character changes, and only
        // when it is not already upper case.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 获取系统版本号
     */
    public static String getSystemCode() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取系统版本号
     *
     * @return 整型，如16 ， 21
     */
    public static int getSystem() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * 获取UUID
     */
    public static String getUUID() {
        return PreferenceUtils.getDeviceId();
    }

    /**
     * 用随机数获取个15位数字
     */
    public static String getLocalGenerateDeviceId() {
        try {
            Double random = Math.random();

            // Digits after the leading "0." of the random value: nine from positions 2 to 10 and
            // six from 2 to 7, so "0.12345678901234" gives "123456789123456". A short or
            // exponent-form string, such as "1.0E-5", makes substring throw, and the catch falls
            // through to the fixed fallback.
            String device = random.toString().substring(2, 11) + random.toString().substring(2, 8);

            return device;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "888957125800000";
    }

    /**
     * 获取App版本名
     */
    public static String getVersionName(Context context) {

        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package manager cannot find this app's own package.
        return "";
    }

    /**
     * 获取状态栏的高度
     */
    public static int getBarHeight(Activity activity) {

        // Reads the system status bar height resource. Returns 0 if it is not defined.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 获取设备信息，用于意见反馈
     */

    public static String getDeviceType(Context context) {

        // Four "label:value" pairs joined by commas, with no comma after the final app version
        // entry.
        StringBuffer DeviceType = new StringBuffer();
        DeviceType.append(context.getString(R.string.common_equipment)).append(":").append(DeviceUtils.getDeviceName()).append(",");
        DeviceType.append(context.getString(R.string.common_system)).append(":").append(DeviceUtils.getSystemCode()).append(",");
        DeviceType.append(context.getString(R.string.common_equipment_code)).append(":").append(DeviceUtils.getUUID()).append(",");
        DeviceType.append(context.getString(R.string.common_app_version)).append(":").append(getVersionName(context));

        return DeviceType.toString();
    }


    /**
     * 将content复制到系统剪贴板
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipBoard(Activity context, String content) {
        // Without an Activity there is no clipboard service to reach, so the call does nothing and
        // shows no toast.
        if (context == null)
            return;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        cmb.setPrimaryClip(clip);
        ToastUtil.showLong(context, context.getString(R.string.copy_success));
    }

    public static String getFromAssets(Context mContext, String fileName) {
        String Result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators, so line breaks in the asset are lost; on
                // any read error the text gathered so far, possibly empty, is returned.
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream on both success and failure.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

    /**
     * 判断sd卡是否可用
     */
    public static boolean isSdcardAvailable() {
        boolean is = false;
        // Only the fully mounted state counts; read-only or absent storage gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            is = true;
        }
        return is;
    }
}
