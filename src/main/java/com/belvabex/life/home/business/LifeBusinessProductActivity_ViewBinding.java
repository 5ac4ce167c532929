/*
 * Butter Knife view binding for LifeBusinessProductActivity. It finds the title bar, the ViewPager
 * and the refresh view by id under a root view and assigns them to the activity's fields, so they
 * are ready before initialized uses them. unbind nulls all three fields and can run only once per
 * binding.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class LifeBusinessProductActivity_ViewBinding implements Unbinder {
  private LifeBusinessProductActivity target;

  @UiThread
  public LifeBusinessProductActivity_ViewBinding(LifeBusinessProductActivity target) {
    // The window's decor view serves as the root for the lookups when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeBusinessProductActivity_ViewBinding(LifeBusinessProductActivity target, View source) {
    this.target = target;

    // A missing view or a wrong view type makes findRequiredViewAsType throw, naming the field in
    // its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.business_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeBusinessProductActivity target = this.target;
    // The target is dropped on the first unbind, so a repeated call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mUamaRefreshView = null;
  }
}
