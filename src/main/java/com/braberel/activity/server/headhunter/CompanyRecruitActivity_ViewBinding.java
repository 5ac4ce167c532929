/*
 * Binds CompanyRecruitActivity's pager, tab layout and title bar to its fields; no click listeners
 * are set, so unbind only clears the fields.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

public class CompanyRecruitActivity_ViewBinding implements Unbinder {
  private CompanyRecruitActivity target;

  @UiThread
  public CompanyRecruitActivity_ViewBinding(CompanyRecruitActivity target) {
    // Uses the window decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyRecruitActivity_ViewBinding(CompanyRecruitActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong class.
    target.viewPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, com.braberel.R.id.sliding_tabs, "field 'slidingTabs'", UMTabLayout.class);
    // The title bar id comes from com.belvabex.update.R, not com.braberel.R, matching the @BindView on
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRecruitActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabs = null;
    target.titleBar = null;
  }
}
