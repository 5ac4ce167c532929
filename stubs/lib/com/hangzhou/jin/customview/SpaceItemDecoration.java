/*
 * Replacement for the maker's library com.hangzhou.jin.customview (SpaceItemDecoration): leaves the
 * given space, in px, below every item of a RecyclerView.
 */
package com.hangzhou.jin.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
