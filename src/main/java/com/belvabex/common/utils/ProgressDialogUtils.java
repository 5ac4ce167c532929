/*
 * Keeps at most one progress dialog on screen through a single static reference. Every show
 * variant first calls cancelProgress, then creates a CustomProgressDialog with the
 * CustomProgressDialog style, shows it and stores it so that a later cancelProgress can close it.
 * The shorter overloads supply an empty message and cancelable true.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.view.CustomProgressDialog;

public class ProgressDialogUtils {
    /**
     * Holds the dialog most recently shown through this class, or null when none is showing.
     */
    private static CustomProgressDialog progressDialogMainTheme;

    /*
     * 显示进度条
     */
    public static CustomProgressDialog showProgress(Context context, boolean cancelable) {
        return showProgress(context, "", cancelable);
    }

    /**
     * 显示进度条
     */
    public static CustomProgressDialog showProgress(Context context) {
        return showProgress(context, "", true);
    }

    /**
     * 显示进度条
     */
    public static CustomProgressDialog showProgress(Context context, String strMessage) {
        return showProgress(context, strMessage, true);
    }
    /**
     * 显示进度条
     */
    public static CustomProgressDialog showProgress(Context context, String strMessage, boolean cancelable) {
        // The previous dialog is cancelled first, so it is never left open when the field is
        // overwritten by the new one.
        cancelProgress();
        progressDialogMainTheme = new CustomProgressDialog(context, R.style.CustomProgressDialog, strMessage);
        progressDialogMainTheme.setCancelable(cancelable);
        progressDialogMainTheme.show();
        return progressDialogMainTheme;
    }

    /**
     * Works like showProgress but is always non-cancelable and uses white text via
     * setTextWhiteColor.
     */
    public static CustomProgressDialog showWhiteProgress(Context context, String strMessage) {
        cancelProgress();
        progressDialogMainTheme = new CustomProgressDialog(context, R.style.CustomProgressDialog, strMessage);
        progressDialogMainTheme.setCancelable(false);
        progressDialogMainTheme.setTextWhiteColor();
        progressDialogMainTheme.show();
        return progressDialogMainTheme;
    }
    /**
     * 取消缓冲提示框
     */
    public static void cancelProgress() {
        if (progressDialogMainTheme != null) {
            progressDialogMainTheme.cancel();
            // Clearing the field makes repeated cancel calls no-ops.
            progressDialogMainTheme = null;
        }
    }
}
