/*
 * Sets SeckillTabStrip's three view fields from views found by id in a source view, and fails at
 * bind time if one is missing or of another type. unbind clears the fields.
 */
package com.braberel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SeckillTabStrip_ViewBinding implements Unbinder {
  private SeckillTabStrip target;

  @UiThread
  public SeckillTabStrip_ViewBinding(SeckillTabStrip target) {
    // The strip is its own source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public SeckillTabStrip_ViewBinding(SeckillTabStrip target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'tabsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillTabStrip target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.scrollView = null;
    target.tabsContainer = null;
  }
}
