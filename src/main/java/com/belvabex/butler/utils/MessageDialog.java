/*
 * Shows pop-up menus built with UMAlertDialog.UMBuilder and returns the dialog that is shown.
 */
package com.belvabex.butler.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvabex.common.view.UMAlertDialog;

/**
 * 管家模块的弹出框。
 */
public class MessageDialog {

    /** 底部菜单：点击第 n 项（从 1 起）时回调 onItemClick(n) 并关闭 */
    public static Dialog showBottomListMenu(Context context, String[] items, final MenuDialogOnItemClickListener listener) {
        return new UMAlertDialog.UMBuilder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the callback runs, so the listener can open
                        // another screen or dialog freely. With a null listener, a tap only closes
                        // the menu.
                        dialog.dismiss();
                        if (listener != null) {
                            // which starts at 0. For example, tapping the third item gives which
                            // 2, so onItemClick receives 3.
                            listener.onItemClick(which + 1);
                        }
                    }
                })
                .show();
    }

    /**
     * Called with the 1-based position of the tapped item.
     */
    public interface MenuDialogOnItemClickListener {
        void onItemClick(int whichButton);
    }
}
