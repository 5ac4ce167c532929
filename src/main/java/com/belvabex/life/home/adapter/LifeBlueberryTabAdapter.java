package com.belvabex.life.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.home.blueberry.BlueberryFragment;

import java.util.List;

/**
 * 资讯列表的分类页：fragments.get(i) 是 types.get(i) 这一类的列表，tab 标题为分类名。
 */
public class LifeBlueberryTabAdapter extends FragmentPagerAdapter {

    private final List<BlueberryFragment> fragments;
    private final List<TypeInfo> types;

    public LifeBlueberryTabAdapter(FragmentManager fm, List<BlueberryFragment> fragments, List<TypeInfo> types) {
        super(fm);
        this.fragments = fragments;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTypeName();
    }
}
