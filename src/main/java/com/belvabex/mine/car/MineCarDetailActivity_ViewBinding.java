/*
 * Fills the car detail screen's title bar, tab strip and pager fields from a root view; `unbind`
 * clears them and can run only once.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

public class MineCarDetailActivity_ViewBinding implements Unbinder {
  private MineCarDetailActivity target;

  @UiThread
  public MineCarDetailActivity_ViewBinding(MineCarDetailActivity target) {
    // Uses the window's decor view as the root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarDetailActivity_ViewBinding(MineCarDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, naming the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs_interaction, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_mine_interaction, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarDetailActivity target = this.target;
    // Calling `unbind` twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
