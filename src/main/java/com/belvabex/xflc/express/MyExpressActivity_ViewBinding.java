/*
 * Binds the express screen's tab strip and view pager by id, failing at bind time if either is
 * absent or of another type. unbind clears both fields again and may be called only once.
 */
package com.belvabex.xflc.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class MyExpressActivity_ViewBinding implements Unbinder {
  private MyExpressActivity target;

  @UiThread
  public MyExpressActivity_ViewBinding(MyExpressActivity target) {
    // Uses the window's decor view as the root, so the content layout has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExpressActivity_ViewBinding(MyExpressActivity target,
                                       View source) {
    this.target = target;

    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyExpressActivity target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPager = null;
  }
}
