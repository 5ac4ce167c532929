/*
 * One cell of a plate number input. It shows a character, changes its background colour to mark
 * focus, and forwards taps to an ItemViewClickListener.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 车牌输入框中的一格：显示一个字符，当前输入位置的格子边框高亮，点击时通知监听者。
 */
public class CarNumInputItemView extends AppCompatTextView {

    public interface ItemViewClickListener {
        void itemClick();
    }

    public CarNumInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every cell starts unfocused.
        setFocusView(false);
    }

    /** 是否为当前输入位置 */
    public void setFocusView(boolean hasFocus) {
        // Sets the whole background colour, one value for the focused cell and another for the
        // rest.
        setBackgroundColor(hasFocus ? Color.parseColor("#FF6C00") : Color.parseColor("#D8D8D8"));
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setItemViewClickListener(final ItemViewClickListener listener) {
        // Replaces any earlier click listener, so only the last one set is called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick();
            }
        });
    }
}
