/*
 * Gives each RecyclerView item a left offset of space pixels, except the item at adapter position
 * 0, so the gap appears only between neighbouring items.
 */
package com.belvabex.mine.car;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public CarSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0){
            return;

        }else {
            outRect.left = space;
        }
    }
}
