/*
 * Binds the activity's RecyclerView field to the select_list view and clears it in unbind,
 * attaching no click handlers.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
  private SelectListPageActivity target;

  @UiThread
  public SelectListPageActivity_ViewBinding(SelectListPageActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListPageActivity_ViewBinding(SelectListPageActivity target, View source) {
    this.target = target;

    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListPageActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
  }
}
