/*
 * Connects the views of OnlineShoppingAboutShopBulterFragment to its fields with Butter Knife and
 * can undo that connection. The constructor finds each view by id in the source view and fails if
 * any view is missing. Taps on the phone row are sent to the fragment's onClick. unbind clears
 * every field and the listener, and it may run only once.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class OnlineShoppingAboutShopBulterFragment_ViewBinding implements Unbinder {
  private OnlineShoppingAboutShopBulterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the phone row after the fragment's
   * fields are cleared.
   */
  private View rlPhoneView;

  @UiThread
  public OnlineShoppingAboutShopBulterFragment_ViewBinding(
      final OnlineShoppingAboutShopBulterFragment target, View source) {
    this.target = target;

    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameView'", TextView.class);
    target.serviceTimeView = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'serviceTimeView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
    target.startPriceView = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'startPriceView'", TextView.class);
    target.freeLimitView = Utils.findRequiredViewAsType(source, R.id.tv_free_limit, "field 'freeLimitView'", TextView.class);
    target.serviceFeeView = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'serviceFeeView'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.serviceIntroView = Utils.findRequiredViewAsType(source, R.id.sub_introduce, "field 'serviceIntroView'", BridgeWebView.class);
    target.rl_address = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    // The description names a method rather than a field because this view is looked up only to
    // attach the click handler and is not stored on the fragment.
    View view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    rlPhoneView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineShoppingAboutShopBulterFragment target = this.target;
    // A second unbind call finds target null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameView = null;
    target.serviceTimeView = null;
    target.addressView = null;
    target.phoneView = null;
    target.startPriceView = null;
    target.freeLimitView = null;
    target.serviceFeeView = null;
    target.priceLayout = null;
    target.serviceIntroView = null;
    target.rl_address = null;

    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
