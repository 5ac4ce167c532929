/*
 * Shows the user's interactions as three tabs in a ViewPager: posts, comments and applications, in
 * that order. The tab titles come from a string array and are linked to the pager through
 * UMTabLayout. While the activity is alive it listens for H5ActiveBackEvent and, for types 1 and
 * 2, goes back to the first tab.
 */
package com.belvabex.neighbours.main.interaction;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.main.event.H5ActiveBackEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_neighbour/MineInteractionActivity")
public class MineInteractionActivity extends NormalBigTitleActivity {

    @BindView(R.layout.layout_basepickerview)
    UMTabLayout slidingTabs;
    @BindView(R.layout.mine_express_fragment)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentsList;

    @Override
    public int getContentLayoutId() {
        return com.belvabex.neighbours.R.layout.mine_my_interaction_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(com.belvabex.neighbours.R.string.mine_my_interacts);
    }

    @Override
    protected void initialized() {
        // A limit of 4 is more than the three pages, so once created all three fragments stay
        // alive while tabs change and keep their loaded lists.
        viewpager.setOffscreenPageLimit(4);
        fragmentsList = new ArrayList<>();
        fragmentsList.add(MinePublishFragment.newInstance());
        fragmentsList.add(MineCommentFragment.newInstance());
        fragmentsList.add(MineInteractionApplyFragment.newInstance());
        // Titles are taken from the array in the same order as fragmentsList, so the order of the
        // array and the order of the adds must match.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getResources().getStringArray(com.belvabex.neighbours.R.array.my_neighbours_tabs));
        viewpager.setAdapter(adapter);
        slidingTabs.setViewPage(viewpager);

        // Registered here without a guard and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(H5ActiveBackEvent event) {
        if (event.type == 1 || event.type == 2) {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
