/*
 * Pager adapter that serves fragments straight from the list it is given. Each page index equals
 * the list index, and the pager shows fragments that the caller created.
 */
package com.belvabex.xflc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页四个 tab 的页面适配器，页面顺序即列表顺序。
 */
public class MainActivityFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public MainActivityFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never reached with it.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
