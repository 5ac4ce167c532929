/*
 * Image view that measures against the width spec for both sides. For an exact width of 300 px,
 * the height is also measured against 300 px.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示二维码的正方形图片：高度随宽度。
 */
public class SquareLogoImageView extends ImageView {

    public SquareLogoImageView(Context context) {
        super(context);
    }

    public SquareLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
