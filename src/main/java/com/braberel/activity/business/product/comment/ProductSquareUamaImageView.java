/*
 * Sizes an image view as a square derived from the width it is offered, with setMarginValue
 * choosing the formula.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

public class ProductSquareUamaImageView extends UamaImageView {

    private int margin = 0;
    private int position = 0;

    public ProductSquareUamaImageView(Context context) {
        super(context);
    }

    public ProductSquareUamaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSquareUamaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarginValue(int margin, int position) {
        this.margin = margin;
        this.position = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first and its result is then replaced by the square computed below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int realSize;
        // With no margin the side is half the width, so 1000 gives 500. Otherwise, with width 1000
        // and margin 20, position 3 gives (1000-60)/4 = 235 and any other position gives
        // (1000-40)/4 = 240, rounded down by integer division.
        if (margin == 0) {
            realSize = width / 2;
        } else {
            if (position == 3)
                realSize = (width - 3 * margin) / 4;
            else
                realSize = (width - 2 * margin) / 4;
        }
        setMeasuredDimension(realSize, realSize);
    }
}
