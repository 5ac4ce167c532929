/*
 * An AppCompatTextView with the three standard constructors and no added behaviour, so it can be
 * named in layouts and styled there or in code.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 项目中用作按钮的文字控件（背景和文字颜色由布局或代码设置）。
 */
public class FusionTextView extends AppCompatTextView {

    public FusionTextView(Context context) {
        super(context);
    }

    public FusionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FusionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
