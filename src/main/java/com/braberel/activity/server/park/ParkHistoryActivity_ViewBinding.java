/*
 * Connects ParkHistoryActivity's tab layout, view pager and title bar fields to views found under
 * a root view, which by default is the window's decor view. Each lookup requires the id to exist
 * with the expected type. unbind clears the three fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

public class ParkHistoryActivity_ViewBinding implements Unbinder {
  private ParkHistoryActivity target;

  @UiThread
  public ParkHistoryActivity_ViewBinding(ParkHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkHistoryActivity_ViewBinding(ParkHistoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", UMTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // title_bar comes from com.belvabex.update.R, while the other two ids use com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
