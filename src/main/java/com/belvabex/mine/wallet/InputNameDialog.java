/*
 * A static helper builds and shows a centered, non-cancelable dialog with one name field. Confirm
 * dismisses the dialog and then hands the typed text to the listener. Cancel only dismisses. The
 * width is half the display height in landscape and two thirds of the display width in portrait.
 * The shown dialog is returned, or null if it has no window.
 */
package com.belvabex.mine.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class InputNameDialog {

    /**
     * Package-private, so only classes in this package can supply a listener.
     */
    interface InputListener {
        public void input(String name);
    }

    public static Dialog showInputNameDialog(Context context, final InputListener inputListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // The back key cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.input_name_dialog, null);
        dialog.setContentView(view);

        final EditTextWithDel edit = (EditTextWithDel) view.findViewById(R.id.et_input_name);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, and the listener gets the raw text, which
                // may be empty. A null listener just closes the dialog.
                dialog.dismiss();
                if (inputListener != null) {
                    inputListener.input(edit.getText().toString());
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            // The dialog is returned null and never shown.
            return null;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, a reported display height of 1080 in landscape gives a width of 540. In
            // portrait, a width of 1080 gives 1080*2/3 = 720; the multiplication comes first, so
            // integer division loses less.
            lp.width = DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context) * 2 / 3;
        }
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

}
