/*
 * Lays a centered spinner or a centered empty-state block over a list. The block holds an icon,
 * text and an optional button, all built in code, and both parts start hidden. loading shows the
 * spinner and loadComplete hides the whole view. Each empty-state method goes through showNoData,
 * which shows the block, hides the spinner, and hides the icon when it is null. Each method picks
 * the empty text in its own order from the call, the layout attribute, setNoDataTip or a default
 * string.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 列表的加载/空数据状态视图：loading() 显示加载中，loadComplete() 隐藏，
 * loadCompleteNoData*() 显示空数据（图标、提示文字，可选按钮 no_data_btn）。
 * 布局中可用 load_no_data_text / load_no_data_icon 设置 loadCompleteNoDataAttr() 的内容。
 */
public class LoadView extends FrameLayout {

    private ProgressBar progressBar;
    private LinearLayout noDataLayout;
    private ImageView noDataIcon;
    private TextView noDataText;
    /** 空数据时的按钮，默认隐藏 */
    public Button no_data_btn;

    /**
     * Text and icon read from the layout. attrText is also overwritten by setNoDataTip.
     */
    private String attrText;
    private Drawable attrIcon;
    /**
     * Set only by setNoDataTip. When it is empty, the default string common_load_no_data is used.
     */
    private String noDataTip;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, as when the view is created in code, attrText and attrIcon stay
        // null, so the overloads that use attrIcon show no icon.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
            attrText = a.getString(R.styleable.LoadView_load_no_data_text);
            attrIcon = a.getDrawable(R.styleable.LoadView_load_no_data_icon);
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(progressBar, progressParams);

        noDataLayout = new LinearLayout(context);
        noDataLayout.setOrientation(LinearLayout.VERTICAL);
        noDataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        noDataIcon = new ImageView(context);
        noDataLayout.addView(noDataIcon);
        noDataText = new TextView(context);
        noDataText.setGravity(Gravity.CENTER);
        noDataText.setTextColor(0xFF999999);
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noDataText.setPadding(0, dp(12), 0, 0);
        noDataLayout.addView(noDataText);
        no_data_btn = new Button(context);
        no_data_btn.setVisibility(GONE);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = dp(16);
        noDataLayout.addView(no_data_btn, btnParams);
        addView(noDataLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Both parts start hidden while the view itself stays visible, so it shows nothing until a
        // state method is called.
        progressBar.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 加载中 */
    public void loading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
    }

    /** 加载完成，有数据：隐藏 */
    public void loadComplete() {
        progressBar.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    private void showNoData(Drawable icon, CharSequence text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
        noDataIcon.setImageDrawable(icon);
        // A null icon, such as attrIcon when no attribute was given, hides the ImageView.
        noDataIcon.setVisibility(icon == null ? GONE : VISIBLE);
        noDataText.setText(text);
    }

    /** 空数据：指定图标和提示文字 */
    public void loadCompleteNoData(int iconRes, int textRes) {
        // iconRes must be a valid drawable id; otherwise Resources throws.
        showNoData(getResources().getDrawable(iconRes), getContext().getString(textRes));
    }

    /** 空数据：指定图标和提示文字 */
    public void loadCompleteNoData(int iconRes, String text) {
        showNoData(getResources().getDrawable(iconRes), text);
    }

    /** 空数据：指定图标，提示文字不变 */
    public void loadCompleteNoData(int iconRes) {
        // Reuses the text shown now, which is empty unless an earlier call or setNoDataTip set it.
        showNoData(getResources().getDrawable(iconRes), noDataText.getText());
    }

    /** 空数据：指定提示文字 */
    public void loadCompleteNoData(String text) {
        showNoData(attrIcon, text);
    }

    /** 空数据：使用布局属性中的图标和文字（未设置时用默认提示） */
    public void loadCompleteNoDataAttr() {
        // Tries attrText first, then noDataTip, then the default. Because setNoDataTip writes both
        // fields, a tip set in code wins over the layout text.
        String text = !TextUtils.isEmpty(attrText) ? attrText
                : !TextUtils.isEmpty(noDataTip) ? noDataTip : getContext().getString(R.string.common_load_no_data);
        showNoData(attrIcon, text);
    }

    /** 空数据：默认提示 */
    public void loadCompleteNoDataDef() {
        // Unlike loadCompleteNoDataAttr, this ignores attrText, so a text set only in the layout
        // does not change this message.
        showNoData(attrIcon, TextUtils.isEmpty(noDataTip) ? getContext().getString(R.string.common_load_no_data) : noDataTip);
    }

    /** 设置空数据提示文字（之后的空数据状态使用） */
    public void setNoDataTip(String tip) {
        this.noDataTip = tip;
        this.attrText = tip;
        // Updates the text at once, so a visible empty block changes right away.
        noDataText.setText(tip);
    }

    /**
     * 空数据区的按钮：btnText 非空时显示按钮；点击按钮或空数据区都回调 listener。
     * 不改变当前的显示状态。
     */
    public void showNoneTextBtn(String btnText, OnClickListener listener) {
        no_data_btn.setText(btnText);
        // An empty btnText hides the button, but the listener is still set on the block, so
        // tapping the empty area still calls back. A null listener clears both.
        no_data_btn.setVisibility(TextUtils.isEmpty(btnText) ? GONE : VISIBLE);
        no_data_btn.setOnClickListener(listener);
        noDataLayout.setOnClickListener(listener);
    }
}
