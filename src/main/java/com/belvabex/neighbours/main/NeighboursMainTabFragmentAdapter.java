/*
 * Turns a list of tab titles into the array CommonFragmentAdapter expects.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvabex.common.commonAdapter.CommonFragmentAdapter;

import java.util.List;

/**
 * 邻里主模块的页签：每页一个 Fragment，页签名与之一一对应。
 */
public class NeighboursMainTabFragmentAdapter extends CommonFragmentAdapter {

    /**
     * toArray copies the titles, so later changes to the list do not reach the adapter; a null
     * titles list throws NullPointerException here.
     */
    public NeighboursMainTabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles.toArray(new String[0]));
    }
}
