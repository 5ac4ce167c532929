/*
 * Replacement for the maker's library com.hangzhou.jin.customview (TextMoreLayout): a row with a
 * label on the left and a "more" mark on the right; the whole row is clicked as one.
 */
package com.hangzhou.jin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

public class TextMoreLayout extends LinearLayout {

    private final TextView leftText;

    public TextMoreLayout(Context context) {
        this(context, null);
    }

    public TextMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText(R.string.uilib_more);
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }
}
