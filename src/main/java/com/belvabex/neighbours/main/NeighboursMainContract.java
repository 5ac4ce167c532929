/*
 * The View accepts a NeighboursMainTabFragmentAdapter through setPagerAdapter, and the Presenter's
 * init takes the FragmentManager and Context that such an adapter's constructor asks for.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.belvabex.common.base.BasePresenter;

/**
 * 邻里主模块：页面与 Presenter 的约定。
 */
public interface NeighboursMainContract {

    interface View {
        void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void init(FragmentManager fragmentManager, Context context);
    }
}
