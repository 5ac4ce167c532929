/*
 * Binds the image grid of an OrderAppriseView from a source view and clears it again on unbind.
 * gvOrderReply is the only field it touches.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class OrderAppriseView_ViewBinding implements Unbinder {
  private OrderAppriseView target;

  @UiThread
  public OrderAppriseView_ViewBinding(OrderAppriseView target) {
    // With a single argument, the target view itself is searched for the grid.
    this(target, target);
  }

  @UiThread
  public OrderAppriseView_ViewBinding(OrderAppriseView target, View source) {
    this.target = target;

    target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAppriseView target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOrderReply = null;
  }
}
