/*
 * Adds gaps between the cells of a ten-column grid, with both gap sizes converted from
 * density-independent units to pixels once in the constructor.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ConvertUtils;

public class CarKeyboardSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottom, right;
    private int size;

    public CarKeyboardSpaceItemDecoration(Context context, int size) {
        bottom = ConvertUtils.dip2px(context, 5);
        right = ConvertUtils.dip2px(context, 2);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 34 keys, size / 10 is 3, so positions 0 to 29 get the bottom gap and the final row,
        // 30 to 33, does not.
        if (parent.getChildAdapterPosition(view) / 10 < size / 10) {
            outRect.bottom = bottom;
        }
        // Column 9 is the last of ten per row, so it gets no right gap.
        if (parent.getChildAdapterPosition(view) % 10 != 9) {
            outRect.right = right;
        }

    }
}
