/*
 * TextView that shows a price line above a label line.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 规格弹窗底部的按钮（单独购买 / 拼团购买），显示价格与文字
 */
public class CartBtn extends AppCompatTextView {

    public CartBtn(Context context) {
        super(context);
    }

    public CartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Joins price and label with a newline, e.g. "59.00" and a label give two lines. A styled
     * price loses its spans in the string join.
     */
    public void setText(CharSequence price, String label) {
        setText(price + "\n" + label);
    }
}
