/*
 * Shows three text tabs side by side and highlights one at a time: white text on the focused
 * background for it, black text on the unfocused background for the other two. The constructor
 * inflates the tab layout and fills the labels from the leftText, midText and rightText XML
 * attributes. It wires each label's click to highlight itself and then report its index 0, 1 or 2
 * to the registered listener. setFocus moves the highlight from code without calling the listener.
 */
package com.belvabex.life.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.life.R;

/**
 * @desc: 同一社区  周围小区切换
 */
public class LifeHomeKindredView extends RelativeLayout {

    private TextView leftText;
    private TextView midText;
    private TextView rightText;
    /**
     * Single listener slot: registering another replaces it. While it is null, clicks still move
     * the highlight but report nothing.
     */
    private KindredClickListener mKindredClickListener;

    public LifeHomeKindredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent; it is attached by addView only after all three labels are set
        // up.
        View view = View.inflate(context, R.layout.kindred_laytout, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KindredView);
        // The finally block recycles the TypedArray even if a lookup or cast below throws.
        try {
            // An attribute left out of the XML yields null, which setText shows as empty text.
            String leftStr = a.getString(R.styleable.KindredView_leftText);
            String midStr = a.getString(R.styleable.KindredView_midText);
            String rightStr = a.getString(R.styleable.KindredView_rightText);
            leftText = (TextView) view.findViewById(R.id.leftText);
            leftText.setText(leftStr);
            leftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight changes before the listener runs, so the listener already sees
                    // the tapped tab styled as focused.
                    setLeftFocus(context);
                    if (mKindredClickListener != null) {
                        mKindredClickListener.addKindredClickListener(0);
                    }

                }
            });
            midText = (TextView) view.findViewById(R.id.middleText);
            midText.setText(midStr);
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMidFocus(context);
                    if (mKindredClickListener != null) {
                        mKindredClickListener.addKindredClickListener(1);
                    }

                }
            });
            rightText = (TextView) view.findViewById(R.id.rightText);
            rightText.setText(rightStr);
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRightFocus(context);
                    if (mKindredClickListener != null) {
                        mKindredClickListener.addKindredClickListener(2);
                    }
                }
            });
        } finally {
            a.recycle();
        }
        addView(view);
    }

    //0左 1中 2右
    public void setFocus(Context context, int pos) {
        // Positions outside 0 to 2 change nothing. Unlike a click, this never notifies the
        // listener: setFocus(context, 2) highlights the right label silently.
        if (pos == 0) {
            setLeftFocus(context);
        } else if (pos == 1) {
            setMidFocus(context);
        } else if (pos == 2) {
            setRightFocus(context);
        }
    }

    /**
     * Each focus method restyles all three labels, not only the new one, so no earlier highlight
     * is left behind whichever tab was focused before.
     */
    public void setLeftFocus(Context context) {
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }

    public void setMidFocus(Context context) {
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }

    public void setRightFocus(Context context) {
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred);
    }



    /**
     * Receives the tapped tab index: 0 left, 1 middle, 2 right.
     */
    public interface KindredClickListener {
        void addKindredClickListener(int position);
    }

    public void addKindredClickListener(KindredClickListener listener) {
        mKindredClickListener = listener;
    }
}
