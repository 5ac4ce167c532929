/*
 * Builds and shows Android alert dialogs through static overloads, plus one custom-layout prompt.
 * The String and int-resource families mirror each other: shorter overloads fill in the prompt
 * title and the ok and cancel labels, then delegate to a full creat method. That method makes a
 * fresh AlertDialog.Builder, sets the title, message, buttons and cancelability, and returns the
 * created dialog. Each show method calls the matching creat method and shows the result.
 * showBuider stands apart: it builds a Dialog from a layout and keeps it in the static dialog
 * field so a later call can close it. It clears that field when that same dialog is dismissed.
 */
package com.braberel.utils.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

public class DialogBuilder {
    /**
     * Only showBuider assigns this. It holds the most recent custom dialog while it is open, so the
     * next call can close it and listeners can reach it.
     */
    public static Dialog dialog;

    AlertDialog.Builder builder;

    /**
     * Full String form that the shorter String overloads with a negative button end up in. Each
     * call uses a new builder, so no settings carry over between dialogs. The dialog is returned
     * unshown, which lets the caller keep a reference and show or dismiss it later. A click on
     * either AlertDialog button also dismisses the dialog, with or without a listener.
     */
    public static AlertDialog creatDialog(Context context,
                                          String title, String msg,
                                          String textPosBtn,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          String textNegBtn,
                                          DialogInterface.OnClickListener clickNegBtn,
                                          boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setNegativeButton(textNegBtn, clickNegBtn);
        // With isCancel false, the back key cannot cancel the dialog. One of the two buttons is
        // then the only way out.
        builder.setCancelable(isCancel);
        return builder.create();
    }

    /**
     * Shows the dialog at once and returns nothing. The caller has no handle on it, so only its
     * buttons or, when allowed, the back key can close it.
     */
    public static void showDialog(Context context,
                                  String title, String msg,
                                  String textPosBtn,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  String textNegBtn,
                                  DialogInterface.OnClickListener clickNegBtn,
                                  boolean isCancel) {
        creatDialog(context, title, msg, textPosBtn, clickPosBtn, textNegBtn, clickNegBtn, isCancel).show();
    }

    /**
     * Same as the eight-argument form but always cancelable. It repeats the builder steps itself
     * rather than delegating with true.
     */
    public static AlertDialog creatDialog(Context context,
                                          String title, String msg,
                                          String textPosBtn,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          String textNegBtn,
                                          DialogInterface.OnClickListener clickNegBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setNegativeButton(textNegBtn, clickNegBtn);
        builder.setCancelable(true);
        return builder.create();
    }

    public static void showDialog(Context context,
                                  String title, String msg,
                                  String textPosBtn,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  String textNegBtn,
                                  DialogInterface.OnClickListener clickNegBtn) {
        creatDialog(context, title, msg, textPosBtn, clickPosBtn, textNegBtn, clickNegBtn).show();
    }

    /**
     * Fills in the common_prompt title and the ok and cancel labels through context.getString
     * before delegating, and passes true for cancelable. For example, creatDialog(ctx, "Delete?",
     * onYes, null) gives a prompt-titled dialog whose cancel button just closes it.
     */
    public static AlertDialog creatDialog(Context context,
                                          String msg,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          DialogInterface.OnClickListener clickNegBtn) {
        return creatDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                context.getString(R.string.common_cancel),
                clickNegBtn,
                true);
    }

    public static void showDialog(Context context,
                                  String msg,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  DialogInterface.OnClickListener clickNegBtn) {
        creatDialog(context, msg, clickPosBtn, clickNegBtn).show();
    }

    /**
     * Same defaults as the four-argument form, but the caller decides whether back can cancel.
     */
    public static AlertDialog creatDialog(Context context,
                                          String msg,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          DialogInterface.OnClickListener clickNegBtn,
                                          boolean isCancel) {
        return creatDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                context.getString(R.string.common_cancel),
                clickNegBtn,
                isCancel);
    }

    /**
     * With isCancel false, the two buttons are the only ways to close the shown dialog.
     */
    public static void showDialog(Context context,
                                  String msg,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  DialogInterface.OnClickListener clickNegBtn,
                                  boolean isCancel) {
        creatDialog(context, msg, clickPosBtn, clickNegBtn, isCancel).show();
    }

    /**
     * Single-button variant: no negative button is set. With isCancel false, the positive button
     * is the only way to close the dialog.
     */
    public static AlertDialog creatSingleDialog(Context context,
                                                String title, String msg,
                                                String textPosBtn,
                                                DialogInterface.OnClickListener clickPosBtn,
                                                boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setCancelable(isCancel);
        return builder.create();
    }

    public static void showSingleDialog(Context context,
                                        String title, String msg,
                                        String textPosBtn,
                                        DialogInterface.OnClickListener clickPosBtn,
                                        boolean isCancel) {
        creatSingleDialog(context, title, msg, textPosBtn, clickPosBtn, isCancel).show();
    }

    /**
     * Uses the prompt title and ok label and is always cancelable, so back also closes it.
     */
    public static AlertDialog creatSingleDialog(Context context,
                                                String msg,
                                                DialogInterface.OnClickListener clickPosBtn) {
        return creatSingleDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                true);
    }

    /**
     * Builds through the six-argument creatSingleDialog directly rather than through the
     * three-argument one. The result is the same dialog.
     */
    public static void showSingleDialog(Context context,
                                        String msg,
                                        DialogInterface.OnClickListener clickPosBtn) {
        creatSingleDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                true)
                .show();
    }

    /**
     * Same defaults as the three-argument form, with cancelability left to the caller.
     */
    public static AlertDialog creatSingleDialog(Context context,
                                                String msg,
                                                DialogInterface.OnClickListener clickPosBtn,
                                                boolean isCancel) {
        return creatSingleDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                isCancel);
    }

    /**
     * Like the method above, it calls the six-argument form directly and shows the result.
     */
    public static void showSingleDialog(Context context,
                                        String msg,
                                        DialogInterface.OnClickListener clickPosBtn,
                                        boolean isCancel) {
        creatSingleDialog(
                context,
                context.getString(R.string.common_prompt),
                msg,
                context.getString(R.string.ok),
                clickPosBtn,
                isCancel)
                .show();
    }

    /*****************************资源Id******************************************/
    public static AlertDialog creatDialog(Context context,
                                          int title, int msg,
                                          int textPosBtn,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          int textNegBtn,
                                          DialogInterface.OnClickListener clickNegBtn,
                                          boolean isCancel) {
        // Resource-id twin of the String version. The int overloads of the builder look each id up
        // in the context's resources, so every id must name a string that exists there.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setNegativeButton(textNegBtn, clickNegBtn);
        builder.setCancelable(isCancel);
        return builder.create();
    }

    public static void showDialog(Context context,
                                  int title, int msg,
                                  int textPosBtn,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  int textNegBtn,
                                  DialogInterface.OnClickListener clickNegBtn,
                                  boolean isCancel) {
        // Shows at once with the same behaviour as the String showDialog, only with texts given as
        // resource ids.
        creatDialog(context, title, msg, textPosBtn, clickPosBtn, textNegBtn, clickNegBtn, isCancel).show();
    }

    public static AlertDialog creatDialog(Context context,
                                          int title, int msg,
                                          int textPosBtn,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          int textNegBtn,
                                          DialogInterface.OnClickListener clickNegBtn) {
        // Always cancelable, matching the String form with the same shape.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setNegativeButton(textNegBtn, clickNegBtn);
        builder.setCancelable(true);
        return builder.create();
    }

    public static void showDialog(Context context,
                                  int title, int msg,
                                  int textPosBtn,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  int textNegBtn,
                                  DialogInterface.OnClickListener clickNegBtn) {
        creatDialog(context, title, msg, textPosBtn, clickPosBtn, textNegBtn, clickNegBtn).show();
    }

    public static AlertDialog creatDialog(Context context,
                                          int msg,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          DialogInterface.OnClickListener clickNegBtn) {
        // Unlike the String overloads, this passes the default ids straight through and leaves the
        // lookup to the builder.
        return creatDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                R.string.common_cancel,
                clickNegBtn,
                true);
    }

    public static void showDialog(Context context,
                                  int msg,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  DialogInterface.OnClickListener clickNegBtn) {
        creatDialog(context, msg, clickPosBtn, clickNegBtn).show();
    }

    /**
     * Resource-id form with the default title and labels, and cancelability chosen by the caller.
     */
    public static AlertDialog creatDialog(Context context,
                                          int msg,
                                          DialogInterface.OnClickListener clickPosBtn,
                                          DialogInterface.OnClickListener clickNegBtn,
                                          boolean isCancel) {
        return creatDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                R.string.common_cancel,
                clickNegBtn,
                isCancel);
    }

    public static void showDialog(Context context,
                                  int msg,
                                  DialogInterface.OnClickListener clickPosBtn,
                                  DialogInterface.OnClickListener clickNegBtn,
                                  boolean isCancel) {
        creatDialog(context, msg, clickPosBtn, clickNegBtn, isCancel).show();
    }

    /**
     * Single-button dialog from resource ids. No negative button is added.
     */
    public static AlertDialog creatSingleDialog(Context context,
                                                int title, int msg,
                                                int textPosBtn,
                                                DialogInterface.OnClickListener clickPosBtn,
                                                boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(textPosBtn, clickPosBtn);
        builder.setCancelable(isCancel);
        return builder.create();
    }

    public static void showSingleDialog(Context context,
                                        int title, int msg,
                                        int textPosBtn,
                                        DialogInterface.OnClickListener clickPosBtn,
                                        boolean isCancel) {
        creatSingleDialog(context, title, msg, textPosBtn, clickPosBtn, isCancel).show();
    }

    public static AlertDialog creatSingleDialog(Context context,
                                                int msg,
                                                DialogInterface.OnClickListener clickPosBtn) {
        // Default prompt title and ok label, always cancelable.
        return creatSingleDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                true);
    }

    public static void showSingleDialog(Context context,
                                        int msg,
                                        DialogInterface.OnClickListener clickPosBtn) {
        // Calls the six-argument form directly, the same as creatSingleDialog with this message
        // and listener would.
        creatSingleDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                true)
                .show();
    }

    public static AlertDialog creatSingleDialog(Context context,
                                                int msg,
                                                DialogInterface.OnClickListener clickPosBtn,
                                                boolean isCancel) {
        // Same defaults, with the caller choosing whether back can cancel.
        return creatSingleDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                isCancel);
    }

    public static void showSingleDialog(Context context,
                                        int msg,
                                        DialogInterface.OnClickListener clickPosBtn,
                                        boolean isCancel) {
        // The shown dialog is not returned, so with isCancel false only its single button can
        // close it.
        creatSingleDialog(
                context,
                R.string.common_prompt,
                msg,
                R.string.ok,
                clickPosBtn,
                isCancel)
                .show();
    }

    /**
     * 提示框
     */
    public static void showBuider(Context context, View.OnClickListener onClickListener) {
        // Closes the previous custom dialog first, so at most one dialog from this method is on
        // screen at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A fresh Dialog on each call replaces the static reference. Code holding the old field
        // value keeps the old, now dismissed, instance.
        dialog = new Dialog(context);
        // Dialog delivers dismiss callbacks through a posted message. For a dialog closed just
        // above, the callback therefore runs after this call has already stored the new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Because of that late delivery, the field is cleared only if it still refers to
                // the dialog being dismissed. Without the check, closing the old dialog would null
                // out the new one that is now showing.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Has to come before setContentView below. Requesting a window feature after content has
        // been added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own drawing show without the default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key can close the dialog, but a tap outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog);
        // The casts and later setText calls need these ids to exist in layout_dialog as a TextView
        // or Button. A missing id yields null and fails when its text is set.
        TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.dialog_msg);
        Button btnNegative = (Button) dialog.findViewById(R.id.dialog_negative_btn);
        Button btnPositive = (Button) dialog.findViewById(R.id.dialog_positive_btn);
        // The title and both labels are fixed resources. Callers can only supply the positive
        // action.
        tvTitle.setText(R.string.mulin_active_apply_tips);
        btnNegative.setText(R.string.no_thanks);
        btnPositive.setText(R.string.neighbour_publish_no_join_group_confirm);

        // Reads the static field rather than a captured local, so it dismisses whichever dialog is
        // current. The null check covers the field having been cleared by the dismiss listener.
        btnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Nothing here dismisses the dialog on a positive click. The caller's listener must close
        // it, which it can do through the static dialog field.
        btnPositive.setOnClickListener(onClickListener);

        // Window attributes are read and changed only after show(). The width is then applied to
        // the window that is already on screen.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // LayoutParams.width is in pixels, so the value from AppUtils is used as a pixel width for
        // the dialog window.
        params.width = AppUtils.getInstance().getWidth();
        dialog.getWindow().setAttributes(params);
    }

}
