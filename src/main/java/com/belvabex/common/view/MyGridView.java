/*
 * A GridView whose height grows to fit all of its rows, so that it can sit inside a ScrollView.
 * Only measuring is changed, and the constructors pass straight through to GridView.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的 GridView，用于嵌套在 ScrollView 中。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
        // MeasureSpec. With AT_MOST, the grid measures its rows up to that limit and takes their
        // total height instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
