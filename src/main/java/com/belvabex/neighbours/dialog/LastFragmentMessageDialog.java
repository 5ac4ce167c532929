/*
 * Wraps MessageDialog.showBottomMenu to offer a single menu entry whose text comes from the
 * neighbour_message string resource. The listener is read when an item is clicked, not when show
 * is called, so it may be set or changed after show.
 */
package com.belvabex.neighbours.dialog;

import android.content.Context;

import com.belvabex.common.view.MessageDialog;
import com.belvabex.neighbours.R;

/**
 * 帖子作者头像上的菜单：只有一项“私信”，点了交给 OnMessageClickListener。
 */
public class LastFragmentMessageDialog {

    public interface OnMessageClickListener {
        void onMessageClick();
    }

    private final Context context;
    private OnMessageClickListener onMessageClickListener;

    public LastFragmentMessageDialog(Context context) {
        this.context = context;
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void show() {
        MessageDialog.showBottomMenu(context, new String[]{context.getString(R.string.neighbour_message)},
                new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The null check lets the menu be shown without a listener; a click then
                        // does nothing.
                        if (which == 1 && onMessageClickListener != null) {
                            onMessageClickListener.onMessageClick();
                        }
                    }
                });
    }
}
