/*
 * Builds, in code, a white page frame with a vertical column. The column stacks a title bar, a
 * large bold heading, a tab slot hidden until setTabView, a content area that takes the remaining
 * height, and a bottom area. A separate corner container floats over the column at the bottom end
 * and holds a hidden 56 dp image button. Callers fill the slots through the getters and style the
 * heading and title bar together through the color setters. setSteepIn can push the title bar's
 * content below a translucent status bar.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 大标题页面的容器：顶部标题栏、大标题、可选的 tab、内容区、底部区，
 * 以及右下角的悬浮按钮（getPublishBtn，默认隐藏）。
 */
public class BigTitleContainer extends FrameLayout {

    private TitleBar titleBar;
    private TextView bigHeader;
    private FrameLayout tabContainer;
    private FrameLayout contentContainer;
    private FrameLayout bottomContainer;
    private FrameLayout bottomRightContainer;
    private ImageButton publishBtn;
    /**
     * This flag is only stored and reported by isFloatingViewStick. Nothing in this class reads it
     * to move or hide the button.
     */
    private boolean floatingViewStick;

    public BigTitleContainer(Context context) {
        this(context, null);
    }

    public BigTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // The column is added first, so the corner container added later is drawn on top of it.
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleBar = new TitleBar(context);
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bigHeader = new TextView(context);
        bigHeader.setTextColor(0xFF333333);
        bigHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        // Fake bold keeps the typeface and thickens the strokes when drawing.
        bigHeader.getPaint().setFakeBoldText(true);
        bigHeader.setPadding(dp(20), dp(4), dp(20), dp(12));
        column.addView(bigHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tabContainer = new FrameLayout(context);
        tabContainer.setVisibility(GONE);
        column.addView(tabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new FrameLayout(context);
        // Zero height with weight 1 lets the content area take whatever height the title bar,
        // heading, tabs and bottom area leave.
        column.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        bottomContainer = new FrameLayout(context);
        column.addView(bottomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bottomRightContainer = new FrameLayout(context);
        LayoutParams brParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the frame's bottom end, 20 dp in from the end edge and 30 dp up from the
        // bottom, floating over the content and bottom areas.
        brParams.gravity = Gravity.BOTTOM | Gravity.END;
        brParams.setMargins(0, 0, dp(20), dp(30));
        addView(bottomRightContainer, brParams);

        publishBtn = new ImageButton(context);
        publishBtn.setVisibility(GONE);
        bottomRightContainer.addView(publishBtn, new LayoutParams(dp(56), dp(56)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** 内容布局所在的容器 */
    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    /** 底部布局所在的容器 */
    public ViewGroup getBottomContainer() {
        return bottomContainer;
    }

    /** 右下角悬浮区 */
    public FrameLayout getBottomRightContainer() {
        return bottomRightContainer;
    }

    /** 右下角悬浮按钮，默认隐藏 */
    public ImageButton getPublishBtn() {
        return publishBtn;
    }

    public void setBigTitle(String title) {
        bigHeader.setText(title == null ? "" : title);
    }

    public void setBigTitle(int titleId) {
        bigHeader.setText(titleId);
    }

    public void setBigHeaderBackgroundColor(int color) {
        bigHeader.setBackgroundColor(color);
        titleBar.setBackgroundColor(color);
    }

    public void setBigHeaderTextColor(int color) {
        bigHeader.setTextColor(color);
        // This reaches into TitleBar's titleTv field directly, so the title bar text takes the
        // same color as the heading.
        titleBar.titleTv.setTextColor(color);
    }

    /** 在大标题下方放置 tab（如 UMTabLayout） */
    public void setTabView(View tabView) {
        // A view may have only one parent, so tabView is detached from any former parent first;
        // otherwise addView would throw.
        if (tabView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tabView.getParent()).removeView(tabView);
        }
        // Only one tab view is kept, and a later call replaces the earlier one.
        tabContainer.removeAllViews();
        tabContainer.addView(tabView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabContainer.setVisibility(VISIBLE);
    }

    /** 悬浮按钮是否固定显示（不随滚动隐藏） */
    public void setFloatingViewStick(boolean stick) {
        this.floatingViewStick = stick;
    }

    public boolean isFloatingViewStick() {
        return floatingViewStick;
    }

    /** 沉浸式状态栏：内容延伸到状态栏下，标题栏让出状态栏高度 */
    public void setSteepIn() {
        // Runs only when the context is an Activity on API 19 or later, where the translucent
        // status flag exists. Otherwise the call does nothing.
        if (getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The system status_bar_height dimension is looked up by name. If it is missing, the
            // top padding becomes 0.
            int statusBar = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
            // Only the top padding is replaced. The title bar's content moves below the status bar
            // while its background stays at the top edge.
            titleBar.setPadding(titleBar.getPaddingLeft(), statusBar, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
