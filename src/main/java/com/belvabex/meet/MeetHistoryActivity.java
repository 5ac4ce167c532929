/*
 * Shows reservation records as two tabs over a ViewPager, each a MeetHistoryFragment: the first
 * created with canUse true, the second with false. init() builds the fragments and their titles in
 * matching order and hands both lists to the pager adapter. It then links the tab strip to the
 * pager so the tabs take those titles.
 */
package com.belvabex.meet;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.life.home.CustomFragmentPagerAdapter;
import com.belvabex.meet.base.TownActivity;

import java.util.ArrayList;
import java.util.List;

import uama.eagle.eye.util.StyleUtil;

public class MeetHistoryActivity extends TownActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MeetHistoryFragment meetHistoryFragment1;//可用
    private MeetHistoryFragment meetHistoryFragment2;//已失效
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_history;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.reservation_record));

        meetHistoryFragment1 = MeetHistoryFragment.getInstance(true);
        meetHistoryFragment2 = MeetHistoryFragment.getInstance(false);
        fragmentList = new ArrayList<>();
        // Titles are added in step with fragmentList, so index i of each list belongs to the same
        // tab.
        List<String> stringList = new ArrayList<>();

        fragmentList.add(meetHistoryFragment1);
        stringList.add(getString(R.string.usable));
        fragmentList.add(meetHistoryFragment2);
        stringList.add(getString(R.string.neighbour_has_finish));
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), stringList, fragmentList));
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode with fill gravity splits the width evenly between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
