/*
 * Square view built on UamaImageView.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

/**
 * Image view that always measures as a square, its side the width given by the parent.
 */
public class SquareUamaImageView extends UamaImageView {

    public SquareUamaImageView(Context context) {
        super(context);
    }

    public SquareUamaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareUamaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures first with the width spec for both sides, so the parent decides the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        // Then forces the height to the measured width, so content that reports a different height
        // still ends square, for example 240 by 240.
        setMeasuredDimension(width, width);
    }
}
