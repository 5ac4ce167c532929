/*
 * Connects InvoiceMoneyActivity's annotated fields and its download click handler to views in a
 * layout, and disconnects them again. The constructor finds each id under the given root, casts it
 * to the field's type and stores it in the activity. unbind reverses this by nulling every field
 * and removing the click listener, and it can run only once per binding.
 */
package com.belvabex.xflc.order.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.base.R;

public class InvoiceMoneyActivity_ViewBinding implements Unbinder {
  private InvoiceMoneyActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View tvDownloadView;

  @UiThread
  public InvoiceMoneyActivity_ViewBinding(InvoiceMoneyActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMoneyActivity_ViewBinding(final InvoiceMoneyActivity target, View source) {
    this.target = target;

    View view;
    // recycle_view comes from com.belvabex.base.R and the rest from com.braberel.R, matching the
    // activity's annotations; mixing them up fails the lookup.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tx_money = Utils.findRequiredViewAsType(source, com.braberel.R.id.tx_money, "field 'tx_money'", TextView.class);
    // tv_download is fetched as a plain View first so the same instance can get the listener and
    // be stored for unbind, then cast for the field.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, com.braberel.R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.orderState = Utils.findRequiredViewAsType(source, com.braberel.R.id.order_state, "field 'orderState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, com.braberel.R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.layoutOrderInfomation = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_order_infomation, "field 'layoutOrderInfomation'", LinearLayout.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_company_name, "field 'layoutCompanyName'", LinearLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.bill_info = Utils.findRequiredViewAsType(source, com.braberel.R.id.bill_info, "field 'bill_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMoneyActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tx_money = null;
    target.tvDownload = null;
    target.orderState = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.layoutOrderInfomation = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvCompany = null;
    target.tvInvoiceContent = null;
    target.tvUserPhone = null;
    target.tvUserEmail = null;
    target.layoutCompanyName = null;
    target.tvUserAddress = null;
    target.bill_info = null;

    // Clearing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
