/*
 * Binds the wallet screen's views into a MyWalletActivity and wires six of them to its
 * onViewClicked(View), then reverses all of it in unbind. The constructor looks up each required
 * view in the source hierarchy and stores it on the target's fields. For each clickable view it
 * also keeps a private reference so unbind can detach that view's listener later. Binding happens
 * once in the constructor, and unbind may then run only once, because a second call throws after
 * target has been cleared.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * These six View fields exist only so unbind can remove the click listeners; the target's own
   * fields are nulled separately.
   */
  private View backBtnView;

  private View safeProtocolTvView;

  private View walletChargeTvView;

  private View setPayPasswordTvView;

  private View accountSafeProtocolTvView;

  private View walletTixianView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the activity window's decor view as the root, so every lookup searches the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onViewClicked(View), so the activity must tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_protocol_tv, "field 'safeProtocolTv' and method 'onViewClicked'");
    target.safeProtocolTv = Utils.castView(view, R.id.safe_protocol_tv, "field 'safeProtocolTv'", TextView.class);
    safeProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // moneyTv, umRefreshView, lineTixian and myWallet get no listener, so no private reference is
    // kept for them.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_charge_tv, "field 'walletChargeTv' and method 'onViewClicked'");
    target.walletChargeTv = Utils.castView(view, R.id.wallet_charge_tv, "field 'walletChargeTv'", TextView.class);
    walletChargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pay_password_tv, "field 'setPayPasswordTv' and method 'onViewClicked'");
    target.setPayPasswordTv = Utils.castView(view, R.id.set_pay_password_tv, "field 'setPayPasswordTv'", TextView.class);
    setPayPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_protocol_tv, "field 'accountSafeProtocolTv' and method 'onViewClicked'");
    target.accountSafeProtocolTv = Utils.castView(view, R.id.account_safe_protocol_tv, "field 'accountSafeProtocolTv'", TextView.class);
    accountSafeProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "field 'walletTixian' and method 'onViewClicked'");
    target.walletTixian = Utils.castView(view, R.id.wallet_tixian, "field 'walletTixian'", TextView.class);
    walletTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineTixian is bound as a plain View with no cast.
    target.lineTixian = Utils.findRequiredView(source, R.id.line_tixian, "field 'lineTixian'");
    target.myWallet = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'myWallet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.safeProtocolTv = null;
    target.moneyTv = null;
    target.walletChargeTv = null;
    target.setPayPasswordTv = null;
    target.accountSafeProtocolTv = null;
    target.umRefreshView = null;
    target.walletTixian = null;
    target.lineTixian = null;
    target.myWallet = null;

    // Removing each listener releases the anonymous listener objects, which hold a reference to
    // the target activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    safeProtocolTvView.setOnClickListener(null);
    safeProtocolTvView = null;
    walletChargeTvView.setOnClickListener(null);
    walletChargeTvView = null;
    setPayPasswordTvView.setOnClickListener(null);
    setPayPasswordTvView = null;
    accountSafeProtocolTvView.setOnClickListener(null);
    accountSafeProtocolTvView = null;
    walletTixianView.setOnClickListener(null);
    walletTixianView = null;
  }
}
