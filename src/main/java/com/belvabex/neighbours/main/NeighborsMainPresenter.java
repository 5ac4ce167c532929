/*
 * Presenter for the neighbours main screen; Dagger can build it through the empty injectable
 * constructor, and its init takes a fragment manager and context but does nothing.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

/*************************
 * 邻里主模块
 ***********************/

public class NeighborsMainPresenter extends NeighboursMainContract.Presenter {

    @Inject
    public NeighborsMainPresenter() {

    }

    @Override
    protected void init(FragmentManager fragmentManager, Context context) {
    }

}
