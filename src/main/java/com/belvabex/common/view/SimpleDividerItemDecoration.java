/*
 * A RecyclerDivider fixed to the vertical orientation, so it gets the default one-pixel size and
 * colour.
 */
package com.belvabex.common.view;

import android.content.Context;

/**
 * 纵向列表的 1 像素浅灰色分割线。
 */
public class SimpleDividerItemDecoration extends RecyclerDivider {

    public SimpleDividerItemDecoration(Context context) {
        super(context, 1);
    }
}
