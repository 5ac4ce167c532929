/*
 * Adjusts a screen's status bar through window flags and the decor view's system UI flags. New
 * flags are OR-ed into the current ones, so flags set earlier are kept. translucent and
 * setStatusBarLightMode are independent and can be called in either order.
 */
package com.belvabex.common.qmui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式（透明）状态栏与浅色模式（深色图标）。
 */
public class QMUIStatusBarHelper {

    /** 让内容延伸到状态栏下，状态栏透明 */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing bar backgrounds are both needed for
        // setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content start under the status bar; LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 状态栏图标改为深色，适合浅色背景；成功返回 true */
    public static boolean setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The light flag only has an effect from API 23 on, but true is returned unconditionally.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
