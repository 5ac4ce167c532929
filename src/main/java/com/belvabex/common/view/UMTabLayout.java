/*
 * Extends SlidingTabLayout so that tab titles and a per-tab dot can come from a list of
 * SlidingTabInfo instead of the pager adapter. setViewPage stores or clears that list before
 * calling setViewPager, so tabs created after that read it through the overridden getTabTitle and
 * createTabView. refreshTabPoint2 swaps in a new list and rebinds the tabs that already exist,
 * without rebuilding them.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;

import java.util.List;

/**
 * 项目的 tab 栏：在 SlidingTabLayout 上增加 tab 信息（标题、小红点）和指示线宽度。
 */
public class UMTabLayout extends SlidingTabLayout {

    /**
     * 0 means there is no dot view, and bindInfo then leaves dots untouched.
     */
    private int tabViewPointId;
    private List<SlidingTabInfo> tabInfoList;

    public UMTabLayout(Context context) {
        super(context);
    }

    public UMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** tab 布局、标题控件 id 和小红点控件 id */
    public void setCustomTabView(int layoutResId, int textViewId, int pointViewId) {
        setCustomTabView(layoutResId, textViewId);
        // bindInfo reads this id at bind time, so tabs bound before this call got no dot.
        this.tabViewPointId = pointViewId;
    }

    /** 指示线宽度（像素） */
    public void setUnderlineWidth(int width) {
        setIndicatorWidth(width);
    }

    /** 关联 ViewPager，tab 标题取自 adapter 的 getPageTitle */
    public void setViewPage(ViewPager viewPager) {
        // Clearing the list first makes titles fall back to the adapter and hides every dot.
        this.tabInfoList = null;
        setViewPager(viewPager);
    }

    /** 关联 ViewPager，tab 标题和小红点取自 tabInfoList */
    public void setViewPage(ViewPager viewPager, List<SlidingTabInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
        setViewPager(viewPager);
    }

    /** tabInfoList 内容变化后刷新 tab 的标题和小红点 */
    public void refreshTabPoint2(List<SlidingTabInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
        // Only existing tabs are rebound. A longer list adds no tabs, and tabs without a matching
        // entry get the base title and no dot.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            bindInfo(tabStrip.getChildAt(i), i);
        }
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        // Example: with three entries, position 3 falls back to super.getTabTitle.
        if (tabInfoList != null && position < tabInfoList.size()) {
            return tabInfoList.get(position).getTitle();
        }
        return super.getTabTitle(position);
    }

    @Override
    protected View createTabView(int position) {
        View tabView = super.createTabView(position);
        // Binding here applies the title and the dot as each tab is created.
        bindInfo(tabView, position);
        return tabView;
    }

    private void bindInfo(View tabView, int position) {
        TextView title = getTabTitleView(tabView);
        // A null title view is skipped, and only the dot is bound.
        if (title != null) {
            title.setText(getTabTitle(position));
        }
        if (tabViewPointId != 0) {
            View point = tabView.findViewById(tabViewPointId);
            if (point != null) {
                boolean hasPoint = tabInfoList != null && position < tabInfoList.size() && tabInfoList.get(position).isHasPoint();
                point.setVisibility(hasPoint ? VISIBLE : GONE);
            }
        }
    }
}
