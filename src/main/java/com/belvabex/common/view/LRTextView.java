/*
 * Row of two text views, left and right, whose text, color, size and gravity come from XML
 * attributes; only the left side also takes a width. The two-argument constructor inflates the
 * layout and applies only the attributes that are present. Anything not set in XML keeps the
 * layout's own styling.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class LRTextView extends LinearLayout {
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * Builds no child views, so setTvLeft and setTvRight work only on instances made with the
     * attribute constructor.
     */
    public LRTextView(Context context) {
        super(context);
    }

    public LRTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lf_textview, this, true);
        tvLeft = (TextView) findViewById(R.id.tv_lr_left);
        tvRight = (TextView) findViewById(R.id.tv_lr_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        if(typedArray == null) return;

        if(typedArray.hasValue(R.styleable.LRTextView_lr_left_text)) {
            tvLeft.setText(typedArray.getString(R.styleable.LRTextView_lr_left_text));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_left_text_color)) {
            tvLeft.setTextColor(typedArray.getColor(R.styleable.LRTextView_lr_left_text_color, -1));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_left_text_size)) {
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX;
            // the default unit would read the number as sp and scale it a second time.
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.LRTextView_lr_left_text_size, 15));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_left_text_width)) {
            // A width attribute fixes the left column's pixel width, which keeps left texts
            // aligned across stacked rows.
            tvLeft.setWidth((int) typedArray.getDimension(R.styleable.LRTextView_lr_left_text_width, LayoutParams.WRAP_CONTENT));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_left_text_gravity)) {
            // Gravity codes for the left side: 1 centers vertically, 2 is top, 3 is bottom; any
            // other value leaves the gravity unchanged.
            switch (typedArray.getInt(R.styleable.LRTextView_lr_left_text_gravity, 1)) {
                case 1:
                    tvLeft.setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case 2:
                    tvLeft.setGravity(Gravity.TOP);
                    break;
                case 3:
                    tvLeft.setGravity(Gravity.BOTTOM);
                    break;
            }
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_right_text)) {
            tvRight.setText(typedArray.getString(R.styleable.LRTextView_lr_right_text));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_right_text_color)) {
            tvRight.setTextColor(typedArray.getColor(R.styleable.LRTextView_lr_right_text_color, -1));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_right_text_size)) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.LRTextView_lr_right_text_size, 15));
        }

        if(typedArray.hasValue(R.styleable.LRTextView_lr_right_text_gravity)) {
            // The right side also accepts 4 for end. Codes 5 and 6 both end with the text at the
            // end, vertically centered. Unknown codes change nothing.
            switch (typedArray.getInt(R.styleable.LRTextView_lr_right_text_gravity, 1)) {
                case 1:
                    tvRight.setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case 2:
                    tvRight.setGravity(Gravity.TOP);
                    break;
                case 3:
                    tvRight.setGravity(Gravity.BOTTOM);
                    break;
                case 4:
                    tvRight.setGravity(Gravity.END);
                    break;
                case 5:
                    tvRight.setGravity(Gravity.END | Gravity.TOP);
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case 6:
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
            }
        }


        typedArray.recycle();
    }

    /**
     * Null is shown as empty text, as in setTvLeft.
     */
    public void setTvRight(String text) {
        tvRight.setText(text == null ? "" : text);
    }

    public void setTvLeft(String text) {
        tvLeft.setText(text == null ? "" : text);
    }
}
