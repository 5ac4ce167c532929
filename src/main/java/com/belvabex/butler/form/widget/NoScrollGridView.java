package com.belvabex.butler.form.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Only the height spec is replaced to make the grid as tall as all its rows; the width spec from
 * the parent is passed through unchanged.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Largest size a measure spec can hold, so the grid expands to show every row
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
