/*
 * Binds LendDepartmentListActivity's four view fields to views in its layout and clears them again
 * under Butterknife's Unbinder contract. The one-argument constructor searches the window's decor
 * view. Each lookup finds the id under source, casts it to the field's type, and fails at once if
 * the view is missing. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class LendDepartmentListActivity_ViewBinding implements Unbinder {
  private LendDepartmentListActivity target;

  @UiThread
  public LendDepartmentListActivity_ViewBinding(LendDepartmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LendDepartmentListActivity_ViewBinding(LendDepartmentListActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_my_order_list, "field 'emptyView'", LoadView.class);
    target.recycleBusinessDepartment = Utils.findRequiredViewAsType(source, R.id.refresh_business_department, "field 'recycleBusinessDepartment'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LendDepartmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is how a repeated unbind is detected.
    this.target = null;

    target.emptyView = null;
    target.recycleBusinessDepartment = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
