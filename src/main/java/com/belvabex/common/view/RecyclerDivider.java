/*
 * Reserves a gap after each RecyclerView item and paints a divider rectangle into it.
 * getItemOffsets adds size pixels below each item when orientation is 1, and to its right
 * otherwise. onDraw then fills that same gap for each attached child, using the one shared paint.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 1 时（纵向列表）画在每项下方，为 0 时（横向列表）画在每项右侧。
 * 默认 1 像素浅灰色。
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * Opaque light grey in ARGB form. The two-argument constructor uses it together with a size of
     * 1 pixel.
     */
    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerDivider(Context context, int orientation) {
        this(context, orientation, 1, DEFAULT_COLOR);
    }

    public RecyclerDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than 1, not only 0, is treated as a horizontal list.
        if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                // The divider begins just past the child's bottom margin, where the reserved gap
                // starts. It spans the parent's width minus the left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // The divider begins just past the child's right margin and spans the parent's
                // height minus the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
