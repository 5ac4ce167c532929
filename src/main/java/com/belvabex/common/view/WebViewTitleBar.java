/*
 * Adds a text label and a close label after TitleBar's back icon in the left area.
 * customTitleStyle wires the back and close clicks and hides the right area.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 网页页面的标题栏：在返回按钮旁多一个“关闭”（tvClose），网页可后退时显示，用于直接关闭页面。
 */
public class WebViewTitleBar extends TitleBar {

    public TextView tvClose;
    /** 返回图标（即 leftIv）和其旁的文字，页面可用文字代替图标 */
    public ImageView backIv;
    public TextView leftTv;

    public WebViewTitleBar(Context context) {
        this(context, null);
    }

    public WebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // backIv refers to the same ImageView as leftIv, so changes through either name affect one
        // view.
        backIv = leftIv;
        leftTv = new TextView(context);
        leftTv.setTextColor(0xFF333333);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftLayout.addView(leftTv);
        tvClose = new TextView(context);
        tvClose.setTextColor(0xFF333333);
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of left padding converted to pixels, so at density 2 it is 24 px.
        tvClose.setPadding((int) (12 * getResources().getDisplayMetrics().density), 0, 0, 0);
        // INVISIBLE keeps its space in the row. customTitleStyle leaves this visibility alone, so
        // the caller must show it.
        tvClose.setVisibility(INVISIBLE);
        leftLayout.addView(tvClose);
    }

    /**
     * 标题、关闭文字，返回区点击 backClick，关闭点击 closeClick。
     */
    public void customTitleStyle(String title, String closeText, View.OnClickListener backClick, View.OnClickListener closeClick) {
        setTitle(title);
        leftLayout.setVisibility(VISIBLE);
        // Both the icon and the whole left area get backClick, so a tap on either goes back.
        // tvClose keeps its own listener.
        leftIv.setOnClickListener(backClick);
        leftLayout.setOnClickListener(backClick);
        tvClose.setText(closeText);
        tvClose.setOnClickListener(closeClick);
        rightLayout.setVisibility(GONE);
    }
}
