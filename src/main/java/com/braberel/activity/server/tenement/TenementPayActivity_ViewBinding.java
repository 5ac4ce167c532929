/*
 * Attaches the views of a TenementPayActivity to its fields, wires two click handlers, and undoes
 * both on unbind. The constructor finds each required view by id under a source view and casts it
 * to the field's type. It keeps the two clickable views in fields so unbind can detach their
 * listeners. Call unbind at most once: it clears the target reference first, so a second call
 * throws.
 */
package com.braberel.activity.server.tenement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.switch_button.SwitchButton;

public class TenementPayActivity_ViewBinding implements Unbinder {
  private TenementPayActivity target;

  private View viewBalance;

  private View viewSurePay;

  @UiThread
  public TenementPayActivity_ViewBinding(TenementPayActivity target) {
    // The window's decor view is the search root, so every id below must exist in the activity's
    // inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementPayActivity_ViewBinding(final TenementPayActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has another type, findRequiredViewAsType throws with the
    // quoted field name. A layout mismatch therefore fails at bind time instead of leaving a null
    // field.
    target.txOrderNum = Utils.findRequiredViewAsType(source, R.id.tx_orderNum, "field 'txOrderNum'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.balance_choose = Utils.findRequiredViewAsType(source, R.id.balance_choose, "field 'balance_choose'", ImageView.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", MyListView.class);
    target.txPayMoney = Utils.findRequiredViewAsType(source, R.id.tx_payMoney, "field 'txPayMoney'", TextView.class);
    target.editBillHead = Utils.findRequiredViewAsType(source, R.id.edit_bill_head, "field 'editBillHead'", EditText.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_pay_type, "field 'lvPayType'", MyListView.class);
    target.liner_bill_can_open = Utils.findRequiredViewAsType(source, R.id.liner_bill_can_open, "field 'liner_bill_can_open'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'clickBalance'");
    viewBalance = view;
    // ButterKnife's debouncing listener suppresses a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_surePay, "method 'onClick'");
    viewSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so onClick can decide by its id.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementPayActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderNum = null;
    target.tv_my_money = null;
    target.balance_choose = null;
    target.lst = null;
    target.txPayMoney = null;
    target.editBillHead = null;
    target.lvPayType = null;
    target.liner_bill_can_open = null;
    target.switchButton = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from staying
    // reachable through these views.
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewSurePay.setOnClickListener(null);
    viewSurePay = null;
  }
}
