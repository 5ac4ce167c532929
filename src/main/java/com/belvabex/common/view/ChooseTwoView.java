/*
 * Two-option toggle built from two inflated text views: the constructor reads styling and the
 * initial choice from XML attributes, inflates the layout, wires click handlers and paints the
 * starting state. The current choice lives in the choose field. Every change to it goes through
 * setChoose, which stores the value and calls onChoose to restyle both halves. A tap on the side
 * that is not already chosen selects it and then notifies the single registered listener, while
 * direct setChoose calls do not notify.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class ChooseTwoView extends LinearLayout {
    /**
     * Holds LEFT, RIGHT or any other int; onChoose treats every value other than LEFT and RIGHT,
     * such as UNCHOOSE, as nothing selected.
     */
    int choose = LEFT;
    public static final int UNCHOOSE = -1;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    TextView leftText, rightText;
    private String leftTextStr;
    private String rightTextStr;
    /**
     * The drawable and color fields hold resource ids, with 0 meaning unset, in which case
     * onChoose falls back to the common theme resources.
     */
    private int leftOnDrawable;
    private int leftOffDrawable;
    private int rightOnDrawable;
    private int rightOffDrawable;
    private int onTextColor;
    private int offTextColor;
    ChosenChangeListener mChosenChangeListener;

    public ChooseTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ChooseTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read first because the text strings and the initial choice are used right
        // after inflation.
        initAttrs(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.common_two_choose_view, this);
        leftText = (TextView) findViewById(R.id.left_check);
        rightText = (TextView) findViewById(R.id.right_check);
        // Empty or missing attribute text keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(leftTextStr)) {
            leftText.setText(leftTextStr);
        }
        if (!TextUtils.isEmpty(rightTextStr)) {
            rightText.setText(rightTextStr);
        }
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the side that is already chosen does nothing, so the listener fires
                // only on a real change.
                if (choose != LEFT) {
                    setChoose(LEFT);
                    if (mChosenChangeListener != null) {
                        mChosenChangeListener.change(LEFT);
                    }
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != RIGHT) {
                    setChoose(RIGHT);
                    if (mChosenChangeListener != null) {
                        mChosenChangeListener.change(RIGHT);
                    }
                }
            }
        });
        // Paints the initial state from the choose value read out of the attributes.
        onChoose();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChooseTwoView);
        leftOnDrawable = array.getResourceId(R.styleable.ChooseTwoView_onDrawableLeft, 0);
        leftOffDrawable = array.getResourceId(R.styleable.ChooseTwoView_offDrawableLeft, 0);
        rightOnDrawable = array.getResourceId(R.styleable.ChooseTwoView_onDrawableRight, 0);
        rightOffDrawable = array.getResourceId(R.styleable.ChooseTwoView_offDrawableRight, 0);
        leftTextStr = array.getString(R.styleable.ChooseTwoView_view_left_text);
        rightTextStr = array.getString(R.styleable.ChooseTwoView_view_right_text);
        // Colors are read as resource ids rather than color values, because onChoose resolves them
        // through ContextCompat.getColor.
        onTextColor = array.getResourceId(R.styleable.ChooseTwoView_onTextColor, 0);
        offTextColor = array.getResourceId(R.styleable.ChooseTwoView_offTextColor, 0);
        // When the attribute is absent the view starts with LEFT selected.
        choose = array.getInt(R.styleable.ChooseTwoView_defaultChooseItem, LEFT);
        array.recycle();
    }

    /**
     * Does not notify the listener; only taps do.
     */
    public void setChoose(int checkIndex) {
        choose = checkIndex;
        onChoose();
    }

    /**
     * Takes a dimension resource id, resolves it to whole pixels and applies that pixel size to
     * both sides.
     */
    public void setTextSize(int size) {
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size));
    }

    /**
     * The chosen side gets the on background and on color, the other side the off ones; in the
     * last branch both sides get the off styling. For example, with choose RIGHT and no attributes
     * set, the left half uses common_bg_cancel_white_theme_left with common_color_main and the
     * right half uses common_bg_cancel_theme_right with common_color_back_white.
     */
    public void onChoose() {
        if (choose == LEFT) {
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOnDrawable == 0 ?
                    R.drawable.common_bg_cancel_theme_left : leftOnDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), onTextColor == 0 ? R.color
                    .common_color_back_white : onTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(), rightOffDrawable == 0 ?
                    R.drawable.common_bg_cancel_white_theme_right : rightOffDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color
                    .common_color_main : offTextColor));
        } else if (choose == RIGHT) {
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOffDrawable == 0 ?
                    R.drawable.common_bg_cancel_white_theme_left : leftOffDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color
                    .common_color_main : offTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(), rightOnDrawable == 0 ?
                    R.drawable.common_bg_cancel_theme_right : rightOnDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), onTextColor == 0 ? R.color
                    .common_color_back_white : onTextColor));
        } else {
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOffDrawable == 0 ?
                    R.drawable.common_bg_cancel_white_theme_left : leftOffDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color
                    .common_color_main : offTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(), rightOffDrawable == 0 ?
                    R.drawable.common_bg_cancel_white_theme_right : rightOffDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color
                    .common_color_main : offTextColor));
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null".
     */
    public void setChooseText(String leftStr, String rightStr) {
        leftText.setText(String.valueOf(leftStr));
        rightText.setText(String.valueOf(rightStr));
    }

    public int getChoose() {
        return choose;
    }

    /**
     * Keeps only one listener: a later call replaces the earlier one, and null removes it.
     */
    public void addChosenChangeListener(ChosenChangeListener listener) {
        mChosenChangeListener = listener;
    }

    //get store sex
    public String getSexStr() {
        // Only LEFT maps to "1"; RIGHT, UNCHOOSE and any other value map to "2".
        if (choose == LEFT) {
            return "1";
        } else {
            return "2";
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        leftText.setEnabled(enable);
        rightText.setEnabled(enable);
    }

    /**
     * 更改选中的位置
     */
    public interface ChosenChangeListener {
        /**
         * Receives LEFT or RIGHT, the side that was just tapped.
         */
        void change(int chooseId);
    }
}
