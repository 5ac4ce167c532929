/*
 * Builds one tab per ViewPager page inside a horizontally scrolling strip and keeps the tabs and
 * the pager in step. A page listener on the pager moves the indicator, marks the selected tab and
 * scrolls it toward the centre, then forwards each event to the caller's own listener. The tab
 * layout and even spreading are read only when tabs are built, so setCustomTabView and
 * setDistributeEvenly must come before setViewPager. Tapping an unselected tab turns the pager,
 * and tapping the selected one goes to the special-click listener when one is registered.
 */
package com.belvabex.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的 tab 栏：每页一个 tab，选中的 tab 下方画指示线。
 * 可用 setCustomTabView 指定 tab 布局；点击当前已选中的 tab 时回调 TabSpecialClickListener。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** 点击已选中的 tab */
    public interface TabSpecialClickListener {
        void onSpecialClick(int position);
    }

    /**
     * The scroll view's only child, which holds the tab views and draws the indicator under them.
     */
    protected final TabStrip tabStrip;
    protected ViewPager viewPager;
    /**
     * 0 means tabs are plain TextViews built in code. Any other value is inflated for each tab,
     * and tabViewTextViewId names the title view inside it.
     */
    protected int tabViewLayoutId;
    protected int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One instance for the whole life of the view, so setViewPager can remove it from the old
     * pager.
     */
    private final InternalPageListener internalPageListener = new InternalPageListener();
    private TabSpecialClickListener tabSpecialClickListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroll view's width, so evenly
        // distributed tabs share the full width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected int dp(float value) {
        // Converts dp to pixels and truncates, so at density 3, dp(16) is 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used, and an empty call keeps the current colour.
        tabStrip.indicatorColor = colors.length > 0 ? colors[0] : tabStrip.indicatorColor;
        tabStrip.invalidate();
    }

    /** 指示线宽度（像素），0 表示与 tab 同宽 */
    protected void setIndicatorWidth(int width) {
        tabStrip.indicatorWidth = width;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
    }

    public void registTabSpecialClickListener(TabSpecialClickListener listener) {
        this.tabSpecialClickListener = listener;
    }

    public void removeTabSpecialClickListener() {
        this.tabSpecialClickListener = null;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching first stops the old pager from moving this strip after a switch. A null pager
        // just clears the tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageListener);
            populateTabStrip();
        }
    }

    public ViewPager getViewPage() {
        return viewPager;
    }

    public void setViewPage(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    /** 第 position 个 tab 的标题 */
    protected CharSequence getTabTitle(int position) {
        // Needs a pager to be set. A pager with no adapter gives an empty title.
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? "" : adapter.getPageTitle(position);
    }

    protected View createTabView(int position) {
        View tabView;
        TextView titleView;
        if (tabViewLayoutId != 0) {
            // attachToRoot is false, so the strip's layout params are applied without adding the
            // view. populateTabStrip adds it later.
            tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            titleView = (TextView) tabView.findViewById(tabViewTextViewId);
        } else {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setPadding(dp(16), dp(12), dp(16), dp(12));
            tabView = titleView;
        }
        // A custom layout without the given text view id leaves the tab untitled.
        if (titleView != null) {
            titleView.setText(getTabTitle(position));
        }
        return tabView;
    }

    /** tab 中的标题控件 */
    protected TextView getTabTitleView(View tabView) {
        if (tabViewLayoutId != 0) {
            return (TextView) tabView.findViewById(tabViewTextViewId);
        }
        return tabView instanceof TextView ? (TextView) tabView : null;
    }

    protected void populateTabStrip() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // No adapter counts as zero pages, which leaves the strip empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tabView = createTabView(i);
            if (distributeEvenly) {
                // Width 0 with weight 1 gives every tab an equal share. Otherwise each tab keeps
                // its own width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                tabView.setLayoutParams(lp);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no special-click listener, a tap on the selected tab falls through to
                    // setCurrentItem on the page already shown.
                    if (viewPager.getCurrentItem() == position && tabSpecialClickListener != null) {
                        tabSpecialClickListener.onSpecialClick(position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tabView);
        }
        // Runs after all tabs exist, so the selected state and the indicator match the pager's
        // current page.
        updateSelected(viewPager.getCurrentItem());
    }

    private void updateSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // setSelected lets a selector in the tab layout style the chosen tab.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // An offset of 0 snaps the indicator fully onto the selected tab.
        tabStrip.onPageScrolled(position, 0f);
    }

    private void scrollToTab(int position, float offset) {
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Centres the tab, shifted by the drag fraction. With tab left 300, tab width 100,
            // offset 0.5 and this view 400 wide, the target is 300 + 50 - 150 = 200.
            int target = selected.getLeft() + (int) (offset * selected.getWidth()) - (getWidth() - selected.getWidth()) / 2;
            // Negative targets clamp to 0, and HorizontalScrollView clamps the right end itself.
            scrollTo(Math.max(0, target), 0);
        }
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator and the scroll follow the finger first, then the caller's listener
            // gets the same values.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelected(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** tab 的容器，负责画指示线 */
    protected static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int indicatorColor = 0xFF2E8BE6;
        int indicatorWidth;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw when it has nothing else to draw, so this turns it back on
            // for the indicator.
            setWillNotDraw(false);
        }

        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // position is 0 before any page event, and with no tabs there is nothing to draw.
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Slides both edges toward the next tab. With tab 0 at 0..100, tab 1 at 100..250 and
            // offset 0.5, the indicator spans 50..175.
            if (next != null && offset > 0) {
                left = left + offset * (next.getLeft() - left);
                right = right + offset * (next.getRight() - right);
            }
            // A fixed width keeps the interpolated centre, so 40 px around 112.5 gives
            // 92.5..132.5.
            if (indicatorWidth > 0) {
                float center = (left + right) / 2;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            // Draws a bar 2 dp thick along the strip's bottom edge.
            float thickness = getResources().getDisplayMetrics().density * 2;
            paint.setColor(indicatorColor);
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
