/*
 * Binds the two OrderAppriseView fields of OrderAppriseDetailActivity to their views by ID, and
 * fails if either view is missing or has another type. No click handling is wired up, so unbind
 * only clears the target and the two fields.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderAppriseDetailActivity_ViewBinding implements Unbinder {
  private OrderAppriseDetailActivity target;

  @UiThread
  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target, View source) {
    this.target = target;

    target.orderAppriseViewNow = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_now, "field 'orderAppriseViewNow'", OrderAppriseView.class);
    target.orderAppriseViewOld = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_Old, "field 'orderAppriseViewOld'", OrderAppriseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAppriseDetailActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAppriseViewNow = null;
    target.orderAppriseViewOld = null;
  }
}
