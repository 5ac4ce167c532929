/*
 * Pages a fixed list of fragments with optional titles. A null fragment list yields zero pages,
 * and a title array shorter than the list yields null titles for the remaining pages.
 */
package com.braberel.activity.business.product.sku;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * fragment 的adapter，这个PagerAdapter 适用于需要页面复用的场景，如果需要复用
 * 页面比较多建议使用本实现
 *
 */
public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        } else {
            return null;
        }
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of keeping the
     * existing ones, so even unchanged pages are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
