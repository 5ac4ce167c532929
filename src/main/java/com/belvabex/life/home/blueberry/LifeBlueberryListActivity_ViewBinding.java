/*
 * Looks up LifeBlueberryListActivity's tab layout and ViewPager and clears them on unbind. The
 * single-argument constructor searches the window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.belvabex.life.home.blueberry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.life.R;

public class LifeBlueberryListActivity_ViewBinding implements Unbinder {
  private LifeBlueberryListActivity target;

  @UiThread
  public LifeBlueberryListActivity_ViewBinding(LifeBlueberryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeBlueberryListActivity_ViewBinding(LifeBlueberryListActivity target, View source) {
    this.target = target;

    // Both lookups are required and fail if the view is missing, so the pager and tabs are
    // non-null when initialized uses them.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tab_life_blueberry, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_life_blueberry, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeBlueberryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
