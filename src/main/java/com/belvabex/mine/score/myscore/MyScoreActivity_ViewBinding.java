/*
 * Butter Knife binding for MyScoreActivity: the constructor looks up the tab layout and the pager
 * and writes them into the activity's fields, and unbind clears them again.
 */
package com.belvabex.mine.score.myscore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  private MyScoreActivity target;

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // Uses the window's decor view as the lookup root, so both views are searched for across the
    // whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target, View source) {
    this.target = target;

    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPage = null;
  }
}
