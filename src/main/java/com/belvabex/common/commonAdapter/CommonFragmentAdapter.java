/*
 * Serves a caller-supplied list of fragments to a FragmentPagerAdapter, with an optional array of
 * tab titles matched to the pages by index.
 */
package com.belvabex.common.commonAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment公共适配器
 */

public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;
    private String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.mList = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 0 when the list is null, so the pager should not ask for an item in
        // that case.
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than the list gives a null title for each trailing page.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
