/*
 * Shows the banner page as "current/total" text and follows a ViewPager through a page-change
 * listener that setViewPager registers.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 轮播图的页码指示（“当前页/总页数”）。
 */
public class BannerNumberIndicator extends AppCompatTextView {

    private int count;

    public BannerNumberIndicator(Context context) {
        super(context);
    }

    public BannerNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 关联轮播的 ViewPager；count 为图片数（循环轮播时按其取余） */
    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        show(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
    }

    private void show(int position) {
        // A count of zero or less clears the text, and it also keeps the modulo below from
        // dividing by zero.
        if (count <= 0) {
            setText("");
            return;
        }
        // position % count maps a looping pager's large index back into range, and + 1 makes it
        // one-based. With count 4, position 9 shows 2/4.
        setText((position % count + 1) + "/" + count);
    }
}
