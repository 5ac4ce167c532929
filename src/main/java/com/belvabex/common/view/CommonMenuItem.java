/*
 * Settings-style menu row: the constructor inflates a fixed layout into itself, looks up its child
 * views, and configures them once from XML attributes before recycling the attribute array. After
 * construction, the public setters change the left and right text, the right text color, a numeric
 * red-dot badge and the bottom divider directly on those child views. No state is kept outside the
 * views themselves.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class CommonMenuItem extends RelativeLayout {
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView leftText;
    private TextView rightText;

    private LinearLayout llGroup;
    private View bottomDivider;
    private TextView rightRedDotView;

    public CommonMenuItem(Context context) {
        // Null attributes make every hasValue check fail, so the left icon, right arrow and
        // divider are hidden and the texts stay as the layout defines them.
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated row a child of this RelativeLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.common_menu_item, this, true);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        leftImage = (ImageView) findViewById(R.id.iv_common_menu_left);
        leftText = (TextView) findViewById(R.id.tv_common_menu_left);
        rightText = (TextView) findViewById(R.id.tv_common_menu_right);
        rightRedDotView = (TextView) findViewById(R.id.my_order_point_tv);
        rightImage = (ImageView) findViewById(R.id.iv_common_menu_right);
        bottomDivider = findViewById(R.id.view_common_divider);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem);// 解析自定义属性
        if (typedArray != null) {
            if (typedArray.hasValue(R.styleable.CommonMenuItem_common_item_height)) {
                // Runs only when the attribute is set, so the 55 default is never used; the pixel
                // dimension is truncated to an int, e.g. 55.7 becomes 55.
                llGroup.setMinimumHeight((int) typedArray.getDimension(R.styleable.CommonMenuItem_common_item_height, 55.0F));
            }
            // The left icon is shown only when an image is given; otherwise it is removed from
            // layout.
            if (typedArray.hasValue(R.styleable.CommonMenuItem_left_image)) {
                leftImage.setVisibility(VISIBLE);
                leftImage.setImageResource(typedArray.getResourceId(R.styleable.CommonMenuItem_left_image, -1));
            } else {
                leftImage.setVisibility(GONE);
            }

            if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text)) {
                leftText.setText(typedArray.getString(R.styleable.CommonMenuItem_left_text));
                // Text color and size are applied only together with left_text; without it they
                // are ignored.
                if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text_color)) {
                    leftText.setTextColor(typedArray.getColor(R.styleable.CommonMenuItem_left_text_color, -1));
                }
                if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text_size)) {
                    // The float goes to setTextSize(float), which treats it as scaled pixels, so
                    // 13 means 13sp.
                    leftText.setTextSize(typedArray.getFloat(R.styleable.CommonMenuItem_left_text_size, 13));
                }
            }
            // Bold is applied whether or not left_text is set.
            if (typedArray.getBoolean(R.styleable.CommonMenuItem_left_text_bold, false)) {
                leftText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_hint)) {
                rightText.setHint(typedArray.getString(R.styleable.CommonMenuItem_right_text_hint));
            }
            if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text)) {
                rightText.setText(typedArray.getString(R.styleable.CommonMenuItem_right_text));
                if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_color)) {
                    rightText.setTextColor(typedArray.getColor(R.styleable.CommonMenuItem_right_text_color, -1));
                }
                if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_size)) {
                    rightText.setTextSize(typedArray.getFloat(R.styleable.CommonMenuItem_right_text_size, 13));
                }
            }
            // The right arrow and the divider stay hidden when their attributes are missing.
            if (getStatus(typedArray, R.styleable.CommonMenuItem_right_image_show)) {
                rightImage.setVisibility(VISIBLE);
            } else {
                rightImage.setVisibility(GONE);
            }
            if (getStatus(typedArray, R.styleable.CommonMenuItem_bottom_divider)) {
                bottomDivider.setVisibility(VISIBLE);
            } else {
                bottomDivider.setVisibility(GONE);
            }

        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * 设置右边TV的颜色
     */
    public void setRightTVColor(int colorId) {
        // The value goes straight to setTextColor, so it must be a resolved color int, not a
        // resource id.
        rightText.setTextColor(colorId);
    }

    public void setRightInfoTV(String str) {
        rightText.setVisibility(View.VISIBLE);
        // Null clears the text, and the view is made visible either way.
        if (str == null) {
            rightText.setText("");

        } else {
            rightText.setText(str);
        }
    }

    public String getRightInfoTV() {
        // Returns "" when empty, unlike getLeftInfoTv, which returns null in that case; hint text
        // is not part of getText, so a row showing only its hint also returns "".
        if (rightText.getText().toString().isEmpty()) {
            return "";
        }
        return rightText.getText().toString();
    }

    public void setLeftInfoTV(String str) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(str);
    }

    public String getLeftInfoTv() {
        if (leftText.getText().toString().isEmpty()) {
            return null;
        }
        return leftText.getText().toString();
    }

    /**
     * Zero hides the badge; above 99 shows "99+" (150 becomes "99+"); anything else, negatives
     * included, shows the number itself, e.g. 5 shows "5".
     */
    public void setReDotCount(int count) {
        if (count == 0) {
            rightRedDotView.setVisibility(GONE);
        } else {
            if (count > 99) {
                rightRedDotView.setText("99+");
            } else {
                rightRedDotView.setText(String.valueOf(count));
            }
            rightRedDotView.setVisibility(VISIBLE);
        }
    }

    private boolean getStatus(TypedArray typedArray, int index) {
        // An absent attribute reads as false.
        boolean status = typedArray.getBoolean(index, false);
        return status;
    }

    public void setBottomDivider(boolean has) {
        if (has) {
            bottomDivider.setVisibility(VISIBLE);
        } else {
            bottomDivider.setVisibility(GONE);
        }
    }
}
