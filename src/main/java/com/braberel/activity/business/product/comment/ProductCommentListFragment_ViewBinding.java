/*
 * Connects ProductCommentListFragment's three view fields to views found in an inflated layout,
 * and clears them again later. The constructor looks up each id in source and fails if a view is
 * missing or of the wrong type; unbind sets the fields back to null.
 */
package com.braberel.activity.business.product.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.update.R;

public class ProductCommentListFragment_ViewBinding implements Unbinder {
  private ProductCommentListFragment target;

  @UiThread
  public ProductCommentListFragment_ViewBinding(ProductCommentListFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentListFragment target = this.target;
    // A second unbind throws, because target is set to null during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
