/*
 * Hosts the points detail screen, where two MyScoreListFragment pages, created with filter values
 * "0" and "1", sit in a ViewPager driven by a tab strip inside a big-title container. initialized
 * relies on getRootView having run first, because it uses mBigTitleContainer, which only
 * getRootView assigns, as well as the bound tab and pager views.
 */
package com.belvabex.mine.score.myscore;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细   /   积分使用明细
 */
@Route(path = "/uama_mine/MyScoreActivity")
public class MyScoreActivity extends BaseActivity {

    SimpleBigTitleHelper bigTitleHelper;
    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    BigTitleContainer mBigTitleContainer;
    private CommonFragmentAdapter adapter;
    private List<Fragment> fragmentList;
    private String[] tabArray;

    @Override
    protected int getLayoutId() {
        // Returns 0, because the content layout id is handed to SimpleBigTitleHelper in
        // getRootView instead.
        return 0;
    }

    @Override
    protected View getRootView() {
        // The container returned here is the root view, and the title string and content layout
        // are passed to the helper together with it.
        mBigTitleContainer = new BigTitleContainer(this);
        bigTitleHelper = new SimpleBigTitleHelper(mBigTitleContainer, getString(com.belvabex.mine.R.string.mine_score_details), com.belvabex.mine.R.layout.mine_activity_my_score);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        // Tab titles come from a string array that the adapter pairs with fragmentList by index,
        // so its order must match the order in which the fragments are added below.
        tabArray = getResources().getStringArray(com.belvabex.mine.R.array.mine_score_detail);
        fragmentList = new ArrayList<Fragment>();

        fragmentList.add(MyScoreListFragment.newInstance("0"));
        fragmentList.add(MyScoreListFragment.newInstance("1"));
        // Filter "0" matches FILTER_ALL and "1" matches FILTER_EXCHANGE in MyScoreListFragment.
        adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, tabArray);
        umTab.setCustomTabView(com.belvabex.common.R.layout.common_tab_indicators_money, com.belvabex.common.R.id.tv_type, com.belvabex.common.R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, com.belvabex.common.R.color.common_tab_indicator));
        mBigTitleContainer.setTabView(umTab);
        // The adapter is attached before umTab.setViewPage, so the pager already holds both pages
        // when the tab strip is linked to it.
        viewPage.setAdapter(adapter);
        umTab.setViewPage(viewPage);
    }
}
