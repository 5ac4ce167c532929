/*
 * Detects the soft keyboard showing and hiding in an Activity by watching layout passes of the
 * window's decor view. On each pass it compares the full root height with the visible window
 * frame; a gap larger than the status bar plus the navigation bar is taken as the keyboard.
 * isShowKeyboard makes the callbacks fire only on a change, not on every layout. setListener keeps
 * one instance per decor view in a weak map and swaps its callback, so repeated calls do not stack
 * observers.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 监听键盘的显示与隐藏
 */
public class SoftKeyBoardListener {
    private View rootView;
    private int statusBarHeight;
    /**
     * Measured once at construction; later changes such as rotation are not measured again.
     */
    private int softButtonsBarHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    /**
     * Starts hidden, so a keyboard already open at registration triggers keyBoardShow on the first
     * layout pass.
     */
    private boolean isShowKeyboard = false;
    /**
     * Weak keys let a destroyed window's decor view be collected, and weak values keep the map
     * from holding the instance alive.
     */
    private static final Map<View, WeakReference<SoftKeyBoardListener>> LISTENERS = new WeakHashMap<>();
    /**
     * Set once, from the first gap above the threshold, and then reported in every later callback.
     */
    int keyboardHeight = 0;

    public SoftKeyBoardListener(Activity activity) {
        //获取最外层的根视图
        rootView = activity.getWindow().getDecorView();
        // Both heights stay fixed for the life of this instance and together form the show/hide
        // threshold.
        statusBarHeight = getStatusBarHeight(activity);
        softButtonsBarHeight = getSoftButtonsBarHeight(activity);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前根视图在屏幕上面的显示区域
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        //获取当前根视图在屏幕上的高度
                        int screenHeight = rootView.getRootView().getHeight();
                        // Example: a root of 1920 px and a visible frame from 100 to 1000 give
                        // 1920 - 900 = 1020; with a 60 px status bar and no navigation bar the
                        // threshold is 60, so the keyboard counts as shown and keyboardHeight
                        // becomes 960.
                        int heightDifference = screenHeight - (r.bottom - r.top);
                        // The zero check means only the first measurement is stored.
                        if (keyboardHeight == 0 && heightDifference > statusBarHeight + softButtonsBarHeight) {
                            keyboardHeight = heightDifference - statusBarHeight - softButtonsBarHeight;
                        }
                        if (isShowKeyboard) {
                            //软键盘之前是显示状态，检测是否已隐藏
                            if (heightDifference <= statusBarHeight + softButtonsBarHeight) {
                                isShowKeyboard = false;
                                // The callback gets the stored height, not the current difference.
                                onSoftKeyBoardChangeListener.keyBoardHide(keyboardHeight);
                            }
                        } else {
                            //软键盘之前是隐藏状态，检测是否已显示
                            if (heightDifference > statusBarHeight + softButtonsBarHeight) {
                                isShowKeyboard = true;
                                onSoftKeyBoardChangeListener.keyBoardShow(keyboardHeight);
                            }
                        }
                    }
                });
    }

    /**
     * 设置键盘隐藏与显示的监听
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 设置键盘隐藏与显示的监听
     *
     * @param activity
     * @param softKeyBoardChangeListener
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        // The instance is kept alive only by the tree observer. One instance is kept per window
        // and reused, so a later call replaces the callback instead of adding another observer.
        View decorView = activity.getWindow().getDecorView();
        // A cleared reference, meaning the instance was collected, is treated like no entry and a
        // new instance is built.
        WeakReference<SoftKeyBoardListener> ref = LISTENERS.get(decorView);
        SoftKeyBoardListener softKeyBoardListener = ref != null ? ref.get() : null;
        if (softKeyBoardListener == null) {
            softKeyBoardListener = new SoftKeyBoardListener(activity);
            LISTENERS.put(decorView, new WeakReference<>(softKeyBoardListener));
        }
        // Only the callback is replaced; the measured heights and the current shown state carry
        // over.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(softKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static int getStatusBarHeight(Context context) {

        int result = 0;
        try {
            // Reads the hidden status_bar_height resource id from the platform's internal dimen
            // class by reflection, then resolves it to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static int getSoftButtonsBarHeight(Activity activity) {
        int softButtonsBarHeight = 0;
        try {
            //这个方法获取可能不是真实屏幕的高度
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics reports the usable height without the navigation bar, while
            // getRealMetrics reports the full display, so 1920 real minus 1794 usable gives 126.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            //获取当前屏幕的真实高度
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                softButtonsBarHeight = realHeight - usableHeight;
                return softButtonsBarHeight;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Any exception, or no difference between the two heights, yields 0.
            return 0;
        }
    }
}
