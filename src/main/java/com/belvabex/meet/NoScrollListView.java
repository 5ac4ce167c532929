package com.belvabex.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full content height so the list never scrolls on its own.
        int expandedHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE);
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST. Shifting MAX_VALUE right by two fits the
        // size into the 30 bits beside the mode.
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
