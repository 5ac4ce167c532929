/*
 * Fragment pager adapter that pairs each page with a tab title by index. It stores the caller's
 * lists as given.
 */
package com.belvabex.life.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each: titles.get(i) names fragments.get(i).
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Used only for positions below getCount(), so fragments is non-null here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles fall back to an empty string. With three fragments and two titles, the
        // third tab gets "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
