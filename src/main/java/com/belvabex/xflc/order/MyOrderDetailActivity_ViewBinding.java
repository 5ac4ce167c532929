/*
 * Finds three views in the order detail layout: the choose-type hint, the joined-tip text and the
 * reply grid. It writes them into the matching fields of MyOrderDetailActivity, and unbind sets
 * those three fields back to null.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // With no root given, the decor view is searched, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvChooseTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_type_hint, "field 'tvChooseTypeHint'", TextView.class);
    target.tvChooseJoinedTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_joined_tip, "field 'tvChooseJoinedTip'", TextView.class);
    target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with an exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTypeHint = null;
    target.tvChooseJoinedTip = null;
    target.gvOrderReply = null;
  }
}
