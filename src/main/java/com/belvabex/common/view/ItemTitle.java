/*
 * Custom row showing a title, a description and an optional right arrow, all filled from XML
 * attributes. Only the attribute-taking constructor exists, and it builds the child views at once,
 * so the setters work any time after construction.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class ItemTitle extends LinearLayout {

    private TextView tvItemTitle;
    private TextView tvItemTitleDesc;
    private ImageView rightArrow;

    public ItemTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_title, this);
        // A missing title or description gives null, which is shown as empty text. The arrow stays
        // hidden unless it_show_arrow is true. The finally block recycles the TypedArray even if a
        // view lookup fails.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemTitle);
        try {
            String title = ta.getString(R.styleable.ItemTitle_it_title);
            String desc = ta.getString(R.styleable.ItemTitle_it_desc);
            boolean showArrow = ta.getBoolean(R.styleable.ItemTitle_it_show_arrow, false);
            tvItemTitle = (TextView) findViewById(R.id.tv_item_title);
            tvItemTitleDesc = (TextView) findViewById(R.id.tv_item_title_desc);
            rightArrow = (ImageView) findViewById(R.id.iv_item_title_arrow);
            tvItemTitle.setText(title == null ? "" : title);
            tvItemTitleDesc.setText(desc == null ? "" : desc);
            rightArrow.setVisibility(showArrow ? VISIBLE : GONE);
        } finally {
            ta.recycle();
        }
    }

    public void setTitle(String title) {
        tvItemTitle.setText(title == null ? "" : title);
    }

    public void setDesc(String desc) {
        tvItemTitleDesc.setText(desc == null ? "" : desc);
    }
}
