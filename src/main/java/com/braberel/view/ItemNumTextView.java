/*
 * Styles a TextView as a count badge with centred white text. Unless a background was already
 * given, for example from XML attributes, it gets a red filled shape rounded far beyond its size.
 * Its measured width is raised to at least its height, so a short count draws as a circle and a
 * longer one as a pill.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The round red badge that shows a count (e.g. items in the shopping cart).
 */
public class ItemNumTextView extends AppCompatTextView {

    public ItemNumTextView(Context context) {
        super(context);
        init();
    }

    public ItemNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#F04848"));
            // A radius larger than any badge turns both ends into full semicircles.
            badge.setCornerRadius(1000f);
            setBackground(badge);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // For example, "3" measuring 12x18 becomes 18x18, while "99+" at 30x18 keeps its width.
        if (getMeasuredWidth() < height) {
            setMeasuredDimension(height, height);
        }
    }
}
