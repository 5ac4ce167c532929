/*
 * Shows one car across two tabs, car info and parking violation records, using a car passed in as
 * a Serializable extra. Each tab is a fragment built from that car and placed in a pager with a
 * tab strip. The title bar's "edit" button appears only on the first tab. It opens the add/edit
 * screen with whichever car the `car` field holds at that moment, which `updateCar` can replace.
 * The "index" extra picks the tab that opens first.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.Car;

import java.util.ArrayList;

@Route(path = "/uama_mine/MineCarDetailActivity")
public class MineCarDetailActivity extends BaseActivity {
    final String title = "车辆详情";
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.tabs_interaction)
    UMTabLayout slidingTabs;
    @BindView(R2.id.vp_mine_interaction)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentsList;
    /**
     * Must match the order in which fragments are added: info first, then violation records.
     */
    public static String[] titles = {"车辆信息", "违停记录"};
    private Car car;
    View.OnClickListener mOnClickListener;
    int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_detail;
    }

    @Override
    protected void initialized() {
        car = (Car) getIntent().getSerializableExtra("car");
        // The listener reads the `car` field when clicked, not when created, so a car set through
        // `updateCar` is the one sent for editing.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car", car);
                ArouterUtils.startActivity("/uama_mine/MineCarAddActivity", bundle);
            }
        };
        // Sets the first-tab title bar up front, because the page listener only runs when the page
        // actually changes.
        mTitleBar.customStyleWithRightText(this, title, "编辑", mOnClickListener);
        index = getIntent().getIntExtra("index", 0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 gets the title with the edit button; every other page gets the title with
                // no right-hand action.
                if (i == 0) {
                    mTitleBar.customStyleWithRightText(MineCarDetailActivity.this, title, "编辑", mOnClickListener);
                } else {
                    mTitleBar.customStyleWithLeftNoRight(MineCarDetailActivity.this, title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 4 is more than the two pages, so both fragments stay alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(4);

        fragmentsList = new ArrayList<>();
        fragmentsList.add(MineCarInfoFragment.newInstance(car));
        fragmentsList.add(MineCarIllegalFragment.newInstance(car));
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
        slidingTabs.setViewPage(viewpager);
        // Example: with index 1 the page moves from 0 to 1, the listener fires and the edit button
        // is removed; with index 0 nothing changes and the earlier title bar remains.
        viewpager.setCurrentItem(index);
    }

    /**
     * Replaces only the field the edit button reads; the tab fragments are not rebuilt here.
     */
    public void updateCar(Car car) {
        this.car = car;
    }
}
