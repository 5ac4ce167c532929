/*
 * Assigns MeetHistoryActivity's tab strip and pager fields from views found by id, and nulls them
 * again in unbind(). Without an explicit source view, the activity window's decor view is
 * searched.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetHistoryActivity_ViewBinding implements Unbinder {
  private MeetHistoryActivity target;

  @UiThread
  public MeetHistoryActivity_ViewBinding(MeetHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetHistoryActivity_ViewBinding(MeetHistoryActivity target, View source) {
    this.target = target;

    // Throws when either id is missing or has another view type, so a layout mismatch fails at
    // bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetHistoryActivity target = this.target;
    // target is null after the first unbind, so a repeat throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
