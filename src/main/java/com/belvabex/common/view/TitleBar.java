/*
 * Builds a white title bar entirely in code: a back area on the left, a centred single-line title,
 * and a right area that holds text and an icon, each 48 dp tall. The public fields let pages
 * change any part directly. Each customStyle* method sets up a whole layout in one call. Most of
 * them start from backTo, which restores the back arrow, shows the left area and makes it call the
 * given Activity's onBackPressed; they then hide or fill the right area. Each call changes only
 * the parts it touches, so state left by an earlier call can remain, such as a right area set to
 * GONE.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 页面标题栏：左侧返回区（leftLayout）、居中标题（titleTv）、右侧区（rightLayout，内含文字 rightTv 和图标 rightIv）。
 * 默认左侧显示返回箭头，点击时调用所在 Activity 的 onBackPressed()。
 */
public class TitleBar extends RelativeLayout {

    public LinearLayout leftLayout;
    public ImageView leftIv;
    public TextView titleTv;
    public LinearLayout rightLayout;
    public TextView rightTv;
    public ImageView rightIv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // All three areas use this height. The bar itself gets it only as a minimum height, so a
        // taller layout height still applies.
        int height = dp(48);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 15 dp horizontal padding widens the tap area around the arrow.
        leftLayout.setPadding(dp(15), 0, dp(15), 0);
        leftIv = new ImageView(context);
        leftIv.setImageResource(R.drawable.common_title_back);
        leftLayout.addView(leftIv);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        titleTv = new TextView(context);
        titleTv.setTextColor(0xFF333333);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        // The title is capped at the screen width minus 150 dp, which leaves 75 dp on each side
        // for the side areas. For example, on a 1080 px screen at density 3 the cap is 1080 - 450
        // = 630 px. The cap uses the screen width, not the bar's own width, and is fixed when the
        // bar is created.
        titleTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(150));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(dp(15), 0, dp(15), 0);
        rightTv = new TextView(context);
        rightTv.setTextColor(0xFF333333);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightIv = new ImageView(context);
        // The icon starts hidden, so a new bar shows only the right text, which starts empty.
        rightIv.setVisibility(GONE);
        rightLayout.addView(rightTv);
        rightLayout.addView(rightIv);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        // This is the default back action. It works only when the view's own context is an
        // Activity; with any other context the click does nothing.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    private int dp(float value) {
        // The result is truncated, not rounded. For example, at density 1.5, 15 dp gives 22.5,
        // which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        // A null title clears the text, so getTitle then returns an empty string.
        titleTv.setText(title == null ? "" : title);
    }

    public void setTitle(int titleId) {
        // titleId must be a string resource id. TextView resolves it, and an unknown id throws
        // Resources.NotFoundException.
        titleTv.setText(titleId);
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    /** 同 setTitle */
    public void setText(String title) {
        setTitle(title);
    }

    /** 背景色（颜色资源） */
    public void setBgColor(int colorRes) {
        // colorRes is a colour resource id, not a colour value; ContextCompat.getColor resolves
        // it.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** 是否显示返回区 */
    public void setHasBack(boolean hasBack) {
        // INVISIBLE keeps the left area's space, unlike GONE. The title is centred in the parent
        // either way, so it does not move.
        leftLayout.setVisibility(hasBack ? VISIBLE : INVISIBLE);
    }

    /**
     * Resets the left area to the default arrow and makes it visible. It replaces the click so
     * that it backs out of the given activity instead of the view's context. If activity is null,
     * the click does nothing.
     */
    private void backTo(final Activity activity) {
        leftIv.setImageResource(R.drawable.common_title_back);
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Hides both right children and removes the right area's click. It does not change
     * rightLayout's own visibility or rightTv's listener.
     */
    private void hideRight() {
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(GONE);
        rightLayout.setOnClickListener(null);
    }

    /** 返回 + 标题 */
    public void customStyleWithLeft(Activity activity, String title) {
        backTo(activity);
        hideRight();
        setTitle(title);
    }

    /** 返回（自定义图标）+ 标题 */
    public void customStyleWithLeft(Activity activity, String title, int leftIcon) {
        customStyleWithLeft(activity, title);
        // The icon is set after the two-argument call, because backTo inside that call resets it
        // to the default arrow.
        leftIv.setImageResource(leftIcon);
    }

    /** 左侧自定义图标及点击 + 标题 */
    public void customStyleWithLeft(Activity activity, String title, int leftIcon, OnClickListener leftClick) {
        customStyleWithLeft(activity, title);
        leftIv.setImageResource(leftIcon);
        // Replaces the back click that backTo installed.
        leftLayout.setOnClickListener(leftClick);
    }

    /** 标题 + 左侧自定义点击 */
    public void customStyleWithLeft(String title, OnClickListener leftClick) {
        // The left icon is not reset here, so whatever icon was set earlier stays in place.
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(leftClick);
        hideRight();
        setTitle(title);
    }

    /** 返回 + 标题，右侧不显示 */
    public void customStyleWithLeftNoRight(Activity activity, String title) {
        customStyleWithLeft(activity, title);
        // hideRight only hides the right children. Setting rightLayout to GONE also removes the
        // area from layout, and later styles that only call hideRight leave it GONE.
        rightLayout.setVisibility(GONE);
    }

    /** 返回 + 标题 + 右侧图标 */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener rightClick) {
        backTo(activity);
        setTitle(title);
        customStyleWithRight(rightIcon, rightClick);
    }

    /** 左侧自定义点击 + 标题 + 右侧图标 */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener leftClick, OnClickListener rightClick) {
        customStyleWithRight(activity, title, rightIcon, rightClick);
        // This must come after the call above, because it replaces the back click that backTo set
        // there.
        leftLayout.setOnClickListener(leftClick);
    }

    /** 只设置右侧图标 */
    public void customStyleWithRight(int rightIcon, OnClickListener rightClick) {
        // Setting rightLayout visible undoes a GONE left by customStyleWithLeftNoRight. The text
        // is hidden, so only the icon shows.
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(rightIcon);
        rightLayout.setOnClickListener(rightClick);
    }

    /** 只设置右侧文字 */
    public void customStyleWithRight(String rightText, OnClickListener rightClick) {
        rightLayout.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        // 文字本身接收点击（页面以 rightTv.setClickable 开关它），右侧区的点击也交给文字
        rightTv.setOnClickListener(rightClick);
        // setOnClickListener has just made rightTv clickable. A later rightTv.setClickable(false)
        // therefore turns off taps on both the text and the right area.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTv.isClickable()) {
                    rightTv.performClick();
                }
            }
        });
    }

    /** 不显示标题，只设置右侧文字（大标题页面的标题在页面内显示） */
    public void customStyleWithRightTextNoTitle(String rightText, OnClickListener rightClick) {
        // The title is cleared first. The left area keeps whatever state it had.
        setTitle("");
        customStyleWithRight(rightText, rightClick);
    }

    /** 返回 + 标题 + 右侧文字 */
    public void customStyleWithRightText(Activity activity, String title, String rightText, OnClickListener rightClick) {
        // Right text replaces any right icon, because customStyleWithRight(String, ...) hides
        // rightIv.
        backTo(activity);
        setTitle(title);
        customStyleWithRight(rightText, rightClick);
    }
}
