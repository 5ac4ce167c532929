/*
 * Binds the views of a ProductConfirmActivity screen into the activity's fields: a pay-type row, a
 * server red-packet item, the PayAccountView summary, a scroll view, an address view and
 * user-payment views. Taps on two of them go through debounced listeners to choosePayType() and
 * serverRedPackageClick(). The two clicked views are also kept here, so unbind can detach their
 * listeners after nulling the activity's fields. unbind throws if called a second time.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;

public class ProductConfirmActivity_ViewBinding implements Unbinder {
  private ProductConfirmActivity target;

  private View view2131297995;

  private View view2131296623;

  @UiThread
  public ProductConfirmActivity_ViewBinding(ProductConfirmActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductConfirmActivity_ViewBinding(final ProductConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'choosePayType'");
    target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeView'", TextView.class);
    // Both click handlers take no arguments, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.cmi_server_red_package, "field 'cmiServerRedPackage' and method 'serverRedPackageClick'");
    target.cmiServerRedPackage = Utils.castView(view, R.id.cmi_server_red_package, "field 'cmiServerRedPackage'", CommonMenuItem.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverRedPackageClick();
      }
    });
    target.payAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'payAccountView'", PayAccountView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
    // Bound with findRequiredView and no cast, so this field receives a plain View.
    target.layout_user_payment = Utils.findRequiredView(source, R.id.layout_user_payment, "field 'layout_user_payment'");
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'tx_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductConfirmActivity target = this.target;
    // A null target means unbind already ran; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout = null;
    target.payTypeView = null;
    target.cmiServerRedPackage = null;
    target.payAccountView = null;
    target.mScrollView = null;
    target.mAddressView = null;
    target.layout_user_payment = null;
    target.tx_name = null;
    target.tx_phone = null;

    // Removing the listeners drops their captured reference to the activity and stops later taps
    // from calling its handlers.
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
