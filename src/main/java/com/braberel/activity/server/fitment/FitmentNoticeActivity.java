/*
 * Shows a two-tab screen with a fitment guide page and a fitment service page. initialized sets
 * the title bar, fills the tab-title list and then builds the ViewPager from two fragments in the
 * same order. The tab layout follows the pager, and each page selection records an analytics
 * event. setTabTitle must run before InitViewPager, because the adapter receives the title list.
 */
package com.braberel.activity.server.fitment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.FitmentGuideFragment;
import com.braberel.fragment.FitmentIntroduceFragment;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

@Route(path = "/uama_main/FitmentNoticeActivity")
public class FitmentNoticeActivity extends BaseActivity {
    @BindView(R.id.tab_fitment_notice)
    UMTabLayout tabFitmentNotice;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles by page index; the order must match the fragment list passed to the adapter.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fitment_notice_layout;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this,getString(R.string.fitment_rule));
        // Titles first, because the adapter built in InitViewPager reads this list.
        setTabTitle();
        InitViewPager();

    }

    @Override
    protected void setupViews() {

    }

    private void setTabTitle() {
        // Index 0 is the guide tab and index 1 the service tab, matching the guide and introduce
        // fragments added below.
        mTabEntities.add(getString(R.string.fitment_guide));
        mTabEntities.add(getString(R.string.fitment_server));
    }

    private void InitViewPager() {
        ArrayList<Fragment> mFragment = new ArrayList<>();
        FitmentGuideFragment guideFragment = new FitmentGuideFragment();
        FitmentIntroduceFragment fitmentIntroduceFragment = new FitmentIntroduceFragment();
        mFragment.add(guideFragment);
        mFragment.add(fitmentIntroduceFragment);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mTabEntities, mFragment));
        // With only two pages, a limit of 2 keeps both fragments loaded while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Linked after setAdapter so the tab layout can read the pages and titles from the pager.
        tabFitmentNotice.setViewPage(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 (the introduce fragment) logs the service event; any other position,
                // that is 0, logs the guide event.
                if (position == 1){
                    LotuseeAndUmengUtils.onV40Event(FitmentNoticeActivity.this,"remodel_notice_service_click");
                }else {
                    LotuseeAndUmengUtils.onV40Event(FitmentNoticeActivity.this,"remodel_notice_guide_click");
                }
            }
        });
    }
}
