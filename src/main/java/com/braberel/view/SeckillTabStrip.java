/*
 * Tab strip where a ViewPager drives a row of equal tabs, each one third of the screen wide. The
 * pager has one page per data item, and each page has three click areas that map to its own index
 * and the next two. The row holds two extra placeholder tabs after the last item. Page scrolls
 * move the row, a page selection moves the selected styling and notifies OnTabChangeListener, and
 * tab clicks move the pager.
 */
package com.braberel.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.SeckillTabBean;

import java.util.List;

public class SeckillTabStrip extends FrameLayout {
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.tabs_container)
    LinearLayout tabsContainer;

    private TabViewPagerAdapter pagerAdapter;
    private int tabWidth;
    private OnTabChangeListener listener;

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public SeckillTabStrip(Context context) {
        super(context);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.seckill_tab_strip, this);
        ButterKnife.bind(SeckillTabStrip.this);
        // Three tabs fit across the screen; this width is also how far the row scrolls per page.
        tabWidth = getResources().getDisplayMetrics().widthPixels / 3;

        pagerAdapter = new TabViewPagerAdapter(new TabViewPagerAdapter.Listener() {
            @Override
            public void onTabClick(int position) {
                // Example: with three items the row holds five tabs, so clicks that map to index 3
                // or 4 land on placeholders and are ignored.
                if (position >= tabsContainer.getChildCount() - 2) {
                    return;
                }
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the tab styled as selected; starts at 0 to match the first tab that setTabs
            // marks selected.
            int currentSelectedPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When a page is three tabs wide, a full-page swipe moves the row by one tab.
                // Example: on a 1080 px screen, position 2 with a 540 px offset scrolls to 720 +
                // 180 = 900.
                scrollView.scrollTo(position * tabWidth + positionOffsetPixels / 3, 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the current page again does nothing, so the listener gets no duplicate
                // call.
                if (position == currentSelectedPosition) {
                    return;
                }
                // A null bean changes only the selected state and leaves the tab's time and day
                // text as they were.
                setTabState(tabsContainer.getChildAt(currentSelectedPosition), null, false);
                setTabState(tabsContainer.getChildAt(position), null, true);
                currentSelectedPosition = position;
                if (listener != null) {
                    listener.onTabChanged(currentSelectedPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置tab数据
     */
    public void setTabs(List<SeckillTabBean> data) {
        // data must be non-null; the pager count is the item count, not the tab count.
        pagerAdapter.setCount(data.size());
        tabsContainer.removeAllViews();

        // With no items, both the pager and the row stay empty.
        if (data.size() == 0) {
            return;
        }

        int count = data.size() + 2;
        for (int i = 0; i < count; i++) {
            SeckillTabBean tabBean = null;
            if (i < data.size()) {
                tabBean = data.get(i);
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.seckill_tab_item, tabsContainer, false);
            // indexOf is 0 only for the first item or one equal to it, so normally only the first
            // tab starts selected; placeholders get a null bean.
            setTabData(view, tabBean, data.indexOf(tabBean) == 0, i, data.size());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = tabWidth;
            view.setLayoutParams(params);
            tabsContainer.addView(view);
        }

        viewPager.setCurrentItem(0, false);
    }

    private void setTabData(View view, SeckillTabBean tabBean, boolean selected, int index, int size) {
        LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.time_layout);
        TextView tvInPreparation = (TextView) view.findViewById(R.id.int_preparation);
        // A null bean marks a placeholder: the time block is hidden and the dimmed in-preparation
        // label is shown.
        if (tabBean == null) {
            layoutTime.setVisibility(GONE);
            tvInPreparation.setVisibility(VISIBLE);
            if (index == size - 2) {
                tvInPreparation.setAlpha(0.6f);
            } else {
                tvInPreparation.setAlpha(0.3f);
            }
        } else {
            layoutTime.setVisibility(VISIBLE);
            tvInPreparation.setVisibility(GONE);
            setTabState(view, tabBean, selected);
        }
    }

    private void setTabState(View tabView, SeckillTabBean tabBean, boolean selected) {
        // A missing tab view or text view is skipped, so an index past the end of the row changes
        // nothing.
        if (tabView == null) {
            return;
        }
        TextView tvTime = (TextView) tabView.findViewById(R.id.time);
        TextView tvDay = (TextView) tabView.findViewById(R.id.day);
        if (tvTime != null) {
            tvTime.setSelected(selected);
            if (tabBean != null) {
                tvTime.setText(tabBean.getStartClock());
            }
        }
        if (tvDay != null) {
            tvDay.setSelected(selected);
            if (tabBean != null) {
                tvDay.setText(tabBean.getStartDay(getContext()));
            }
        }
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    /**
     * Holds no tab data, only the page count; it turns clicks on a page's three areas into tab
     * indexes.
     */
    static class TabViewPagerAdapter extends PagerAdapter {
        private Listener listener;
        private int count;

        public TabViewPagerAdapter(Listener listener) {
            this.listener = listener;
        }

        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.seckill_tab_pager_view, container, false);
            container.addView(view);
            view.findViewById(R.id.tab_one).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Indexes are position, position + 1 and position + 2, the three tabs
                        // shown when this page is current.
                        listener.onTabClick(position);
                    }
                }
            });
            view.findViewById(R.id.tab_two).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position + 1);
                    }
                }
            });
            view.findViewById(R.id.tab_three).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position + 2);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem adds each page to the container, so it is removed here.
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public interface Listener {
            void onTabClick(int index);
        }
    }
}
