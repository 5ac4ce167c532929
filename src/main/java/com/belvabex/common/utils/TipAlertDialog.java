package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;

/**
 * Small prompts: a message with a confirm button, and optionally a cancel button. A null button
 * text takes the default wording.
 */
public class TipAlertDialog {

    /**
     * Message with confirm and cancel; listener runs on confirm, cancel just closes.
     */
    public static void showTip(Context context, String confirm, String cancel, String message, final SuccessListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(R.string.utils2_confirm) : confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.success();
                                }
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(cancel) ? context.getString(R.string.utils2_cancel) : cancel, null)
                .show();
    }

    /**
     * Message with confirm and the default cancel.
     */
    public static void showTip(Context context, String confirm, String message, SuccessListener listener) {
        showTip(context, confirm, null, message, listener);
    }

    /**
     * Message with a single button that only closes it.
     */
    public static void showTip(Context context, String confirm, String message) {
        showTip(context, null, confirm, message);
    }

    /**
     * Titled message with a single button that only closes it.
     */
    public static void showTip(Context context, String title, String confirm, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(R.string.utils2_confirm) : confirm, null)
                .show();
    }
}
