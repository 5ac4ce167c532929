package com.braberel.utils;

/**
 * 防止快速双击（本包自己的计时：与 com.belvabex.common.utils.Tool 互不影响，
 * 所以 MyOnClickListener 的判断之后，界面自己的判断仍放行同一次点击）。
 */
public class Tool {
    // 最后一次点击的时间
    private static long lastClickTime;

    /**
     * 快速双击
     *
     * @return 与上次点击间隔不超过600毫秒时返回true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 600;
    }
}
