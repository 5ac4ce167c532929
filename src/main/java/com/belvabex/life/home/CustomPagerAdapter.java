/*
 * Fragment pager adapter without titles. Its page count always follows the size of the list it was
 * given.
 */
package com.belvabex.life.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 的翻页适配器，没有 tab 标题。
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public CustomPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, so later changes to that list change getCount(). The
        // list must not be null, because getCount() reads its size directly.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
