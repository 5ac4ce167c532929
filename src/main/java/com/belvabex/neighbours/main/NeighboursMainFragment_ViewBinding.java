/*
 * Connects the fragment's viewpager and slidingTabs fields to views found by id under the given
 * source view; findRequiredViewAsType fails if a view is absent or of another type. unbind clears
 * both fields so the fragment holds no views after teardown.
 */
package com.belvabex.neighbours.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;

/**
 * 邻里主模块
 */
public class NeighboursMainFragment_ViewBinding implements Unbinder {
  private NeighboursMainFragment target;

  @UiThread
  public NeighboursMainFragment_ViewBinding(NeighboursMainFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", UMTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursMainFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.slidingTabs = null;
  }
}
