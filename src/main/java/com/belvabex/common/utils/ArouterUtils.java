/*
 * Routes activity launches through ARouter, but only after confirming that ARouter has been
 * initialized. Otherwise each call returns without navigating and without an error.
 * isARouterInitSuccess reads ARouter's private static hasInit field by reflection and caches a
 * true result. A false result is checked again on the next call. The overloads differ only in the
 * extras attached (Bundle, one String or one int), the intent flags, and whether navigation starts
 * from a given Activity and requests a result.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

public class ArouterUtils {
    /**
     * Once true, it stays true for the life of the process and the reflection is skipped. Because
     * it is public, outside code can also set it.
     */
    public static boolean hasInitSuccess;

    /**
     * 跳转前通过反射读取 ARouter 的 hasInit，判断其是否初始化成功
     *
     * @return ARouter 是否初始化成功
     */
    public static boolean isARouterInitSuccess() {
        if (hasInitSuccess) {
            return true;
        } else {
            try {
                Class<ARouter> arouterClass = ARouter.class;
                // If the field is missing or unreadable, the exception is caught and the last
                // cached value is returned (false when never confirmed). For a static field the
                // object passed to getBoolean is ignored.
                Field hasInit = arouterClass.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInitSuccess = hasInit.getBoolean(ARouter.class);
                return hasInitSuccess;
            } catch (Exception e) {
                e.printStackTrace();
                return hasInitSuccess;
            }
        }
    }

    /**
     * 跳转一个 activity
     *
     * @param pkgAndCls 路由
     */
    public static void startActivity(String pkgAndCls) {
        if (isARouterInitSuccess()) {
            // When initialization is not confirmed, the navigation is dropped silently. Callers
            // get no feedback that nothing opened.
            ARouter.getInstance().build(pkgAndCls).navigation();
        }
    }

    public static void startActivity(String pkgAndCls, int flags) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).withFlags(flags).navigation();
        }
    }

    public static void startActivity(String pkgAndCls, Bundle bundle, int flags) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).with(bundle).withFlags(flags).navigation();
        }
    }

    /**
     * 以指定 activity 为上下文跳转页面
     *
     * @param activity
     * @param path
     * @param bundle
     * @param flags
     */
    public static void startActivity(Activity activity, String path, Bundle bundle, int flags) {
        if (isARouterInitSuccess()) {
            // Navigating from the given activity uses it as the launching context instead of
            // ARouter's default.
            ARouter.getInstance().build(path).with(bundle).withFlags(flags).navigation(activity);
        }
    }


    public static void startActivity(String pkgAndCls, String key, String value) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).withString(key, value).navigation();
        }
    }

    public static void startActivity(String pkgAndCls, String key, int value) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).withInt(key, value).navigation();
        }
    }

    public static void startActivity(String pkgAndCls, Bundle bundle) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).with(bundle).navigation();
        }
    }

    public static void startActivityForResult(String pkgAndCls, Activity activity, int requestCode) {
        if (isARouterInitSuccess()) {
            // ARouter starts the route for a result, so the answer arrives in that activity's
            // onActivityResult with this requestCode.
            ARouter.getInstance().build(pkgAndCls).navigation(activity, requestCode);
        }
    }

    public static void startActivityForResult(String pkgAndCls, String key, String value, Activity activity, int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).withString(key, value).navigation(activity, requestCode);
        }
    }

    public static void startActivityForResult(String pkgAndCls, String key, int value, Activity activity, int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).withInt(key, value).navigation(activity, requestCode);
        }
    }

    public static void startActivityForResult(String pkgAndCls, Bundle bundle, Activity activity, int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(pkgAndCls).with(bundle).navigation(activity, requestCode);
        }
    }
}
