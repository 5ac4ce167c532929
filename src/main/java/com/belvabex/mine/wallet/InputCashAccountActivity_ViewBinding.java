/*
 * Connects InputCashAccountActivity's annotated fields and its apply handler to views found under
 * a root view, and disconnects them in unbind. The constructors look up each view by id, assign it
 * to the activity field, and route apply clicks through a debouncing listener to onViewClicked.
 * unbind nulls the fields and removes the listener. It may run only once per binding; a second
 * call throws.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class InputCashAccountActivity_ViewBinding implements Unbinder {
  private InputCashAccountActivity target;

  private View inputAccountApplyView;

  @UiThread
  public InputCashAccountActivity_ViewBinding(InputCashAccountActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCashAccountActivity_ViewBinding(final InputCashAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // These ButterKnife lookups fail if a view is absent, naming the field in the message.
    target.cemInputAccount = Utils.findRequiredViewAsType(source, R.id.cem_input_account, "field 'cemInputAccount'", ChooseEditMenu.class);
    target.tvToCashTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_tip, "field 'tvToCashTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_input_account_apply, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from this view.
    inputAccountApplyView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCashAccountActivity target = this.target;
    // The target is nulled on the first call, so a later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cemInputAccount = null;
    target.tvToCashTip = null;
    target.tvTitle = null;

    inputAccountApplyView.setOnClickListener(null);
    inputAccountApplyView = null;
  }
}
