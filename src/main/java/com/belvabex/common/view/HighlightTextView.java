/*
 * Sets text with every non-overlapping occurrence of a key drawn in a fixed highlight color.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 高亮关键字的文字控件（如搜索结果）。
 */
public class HighlightTextView extends AppCompatTextView {

    private static final int HIGHLIGHT_COLOR = 0xFF2E8BE6;

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 显示 text，并把其中所有 key 标为高亮色 */
    public void setHighlightText(String text, String key) {
        // Null text is shown as empty.
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty key skips highlighting. This also avoids an endless loop on a
        // zero-length match.
        if (!TextUtils.isEmpty(key)) {
            int index = text.indexOf(key);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches never overlap. For example, key
                // "aa" in "aaaa" is marked at positions 0 and 2.
                index = text.indexOf(key, index + key.length());
            }
        }
        setText(spannable);
    }
}
