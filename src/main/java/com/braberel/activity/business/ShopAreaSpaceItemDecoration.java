package com.braberel.activity.business;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of space pixels around each cell of the shop area grid.
 */
public class ShopAreaSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ShopAreaSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
