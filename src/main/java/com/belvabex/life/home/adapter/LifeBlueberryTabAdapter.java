/*
 * Tab adapter for the information list. Each BlueberryFragment is one category page, and the
 * category names become the tab titles in the same order.
 */
package com.belvabex.life.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.home.blueberry.BlueberryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表的分类页：fragments.get(i) 是 types.get(i) 这一类的列表，tab 标题为分类名。
 */
public class LifeBlueberryTabAdapter extends CommonFragmentAdapter {

    public LifeBlueberryTabAdapter(FragmentManager fm, List<BlueberryFragment> fragments, List<TypeInfo> types) {
        // The fragments are copied into a List<Fragment> because a List<BlueberryFragment> is not
        // assignable to that type.
        super(fm, new ArrayList<Fragment>(fragments), names(types));
    }

    /**
     * Builds one title per type, in order. With three types the result has three names, whatever
     * the fragment count.
     */
    private static String[] names(List<TypeInfo> types) {
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getTypeName();
        }
        return names;
    }
}
