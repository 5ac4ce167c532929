/*
 * Wires the views of a ServeOrderBaseDetailActivity to its fields and later clears them. The
 * one-argument constructor uses the window's decor view as the lookup root and passes it to the
 * two-argument constructor. That constructor finds each id under the root and assigns the typed
 * view to the matching field on the target. unbind may run only once after binding: it drops the
 * stored target and nulls every field the constructor set, so the activity holds no views after
 * teardown.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

public class ServeOrderBaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ServeOrderBaseDetailActivity target;

  @UiThread
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target) {
    // Passing the decor view searches the whole window, so this must run after the content view is
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws instead of leaving
    // the field null, and the quoted field name goes into that error message.
    target.frameOrderStatus = Utils.findRequiredViewAsType(source, R.id.frame_order_status, "field 'frameOrderStatus'", FrameLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frameAddress'", FrameLayout.class);
    // These fields are LRTextView rather than plain TextView, and the class literal passed must
    // match each field's declared type.
    target.lrTotalMoney = Utils.findRequiredViewAsType(source, R.id.lr_total_money, "field 'lrTotalMoney'", LRTextView.class);
    target.lrRelMoney = Utils.findRequiredViewAsType(source, R.id.lr_rel_money, "field 'lrRelMoney'", LRTextView.class);
    target.lrPayType = Utils.findRequiredViewAsType(source, R.id.lr_pay_type, "field 'lrPayType'", LRTextView.class);
    target.lrRedPacket = Utils.findRequiredViewAsType(source, R.id.lr_red_packet, "field 'lrRedPacket'", LRTextView.class);
    target.lrInvoiceName = Utils.findRequiredViewAsType(source, R.id.lr_invoice_name, "field 'lrInvoiceName'", LRTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account_tips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tv_account_tips'", TextView.class);
    // The layout element with id layout_publicTransfer must be a LinearLayout or a subclass of it.
    target.layoutPublicTransfer = Utils.findRequiredViewAsType(source, R.id.layout_publicTransfer, "field 'layoutPublicTransfer'", LinearLayout.class);
    target.frameServeDetail = Utils.findRequiredViewAsType(source, R.id.frame_serve_detail, "field 'frameServeDetail'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared so the rest of the method can
    // still reach it.
    ServeOrderBaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the seventeen fields assigned in the constructor, so any field added there
    // must be cleared here as well.
    target.frameOrderStatus = null;
    target.orderState = null;
    target.tvRemainTime = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.frameAddress = null;
    target.lrTotalMoney = null;
    target.lrRelMoney = null;
    target.lrPayType = null;
    target.lrRedPacket = null;
    target.lrInvoiceName = null;
    target.tv_title = null;
    target.tv_account = null;
    target.tv_bank = null;
    target.tv_account_tips = null;
    target.layoutPublicTransfer = null;
    target.frameServeDetail = null;
  }
}
