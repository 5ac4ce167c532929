/*
 * Binds FitmentNoticeActivity's tab layout and ViewPager from the window's view tree and clears
 * them again on unbind. A second unbind call throws.
 */
package com.braberel.activity.server.fitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class FitmentNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private FitmentNoticeActivity target;

  @UiThread
  public FitmentNoticeActivity_ViewBinding(FitmentNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitmentNoticeActivity_ViewBinding(FitmentNoticeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing or the view has the wrong type.
    target.tabFitmentNotice = Utils.findRequiredViewAsType(source, R.id.tab_fitment_notice, "field 'tabFitmentNotice'", UMTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFitmentNotice = null;
    target.mViewPager = null;
  }
}
