/*
 * Butter Knife view binding for BusinessRecommendThemeActivity. It looks up the loadView by id
 * under a root view, stores it in the activity's field, and clears that field on unbind. The
 * activity's other views are found by hand in initialized.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.life.R;

public class BusinessRecommendThemeActivity_ViewBinding implements Unbinder {
  private BusinessRecommendThemeActivity target;

  @UiThread
  public BusinessRecommendThemeActivity_ViewBinding(BusinessRecommendThemeActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessRecommendThemeActivity_ViewBinding(BusinessRecommendThemeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not a LoadView, so the
    // layout must contain it.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRecommendThemeActivity target = this.target;
    // Unbinding a second time throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
  }
}
