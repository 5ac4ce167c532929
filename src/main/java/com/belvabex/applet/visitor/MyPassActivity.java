/*
 * Hosts two tabs of the user's visitor pass records, each a MyPassFragment: the first built with
 * FROM_MY and the second with FROM_OTHER, titled with the not-arrived and arrived strings.
 * initialized calls setupViews, which fills tabArray before InitViewPager because the pager
 * adapter takes those titles. It then attaches the pager to the tab layout and puts the tab layout
 * into the big-title container. Selecting a tab logs an analytics event with that tab's title.
 */
package com.belvabex.applet.visitor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/applet/MyPassActivity")
public class MyPassActivity extends NormalBigTitleActivity {

    UMTabLayout um_tab;

    private ViewPager mPager;//页卡内容
    private List<SlidingTabInfo> tabInfos;
    private String[] tabArray;//tab名数组
    private ArrayList<Fragment> fragmentsList;

    /**
     * Passed to MyPassFragment.newInstance; the fragment sends it as a string type parameter, so
     * FROM_OTHER becomes "1".
     */
    public static final int FROM_MY = 0, FROM_OTHER = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.visitor_my_pass;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.pass_check_record);
    }

    protected void setupViews() {
        um_tab = (UMTabLayout) findViewById(R.id.um_tab);
        tabArray = new String[]{getString(R.string.my_not_arrive_custom), getString(R.string.my_arrive_custom)};
        InitViewPager();
        um_tab.setViewPager(mPager);
        um_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes tabArray directly. This holds because the pager has exactly two
                // fragments for the two titles.
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_pass_tab_click", "tabName", tabArray[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Called after setViewPager, so the tab layout handed to the container is already linked
        // to the pager.
        mBigTitleContainer.setTabView(um_tab);
    }


    /**
     * 初始化Viewpager页面
     */
    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        MyPassFragment my_fragment = MyPassFragment.newInstance(FROM_MY);
        MyPassFragment other_fragment = MyPassFragment.newInstance(FROM_OTHER);
        fragmentsList.add(my_fragment);
        fragmentsList.add(other_fragment);
        // Fragment order matches tabArray order, so fragment 0 (FROM_MY) gets the first title.
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray));
    }

    @Override
    protected void initialized() {
        setupViews();
    }
}
