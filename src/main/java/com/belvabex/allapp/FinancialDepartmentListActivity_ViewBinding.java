/*
 * Connects FinancialDepartmentListActivity to its layout by looking up four required views by id
 * under a root view and casting each to its field type. The one-argument constructor uses the
 * activity's window decor view as that root. No click handlers are wired here. unbind() clears the
 * four fields and throws if called again.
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

public class FinancialDepartmentListActivity_ViewBinding implements Unbinder {
  private FinancialDepartmentListActivity target;

  @UiThread
  public FinancialDepartmentListActivity_ViewBinding(FinancialDepartmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialDepartmentListActivity_ViewBinding(FinancialDepartmentListActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of a different type throws, and the quoted field description appears
    // in the error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_my_order_list, "field 'emptyView'", LoadView.class);
    target.recycleBusinessDepartment = Utils.findRequiredViewAsType(source, R.id.refresh_business_department, "field 'recycleBusinessDepartment'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDepartmentListActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind() fail here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleBusinessDepartment = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
