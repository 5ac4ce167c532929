/*
 * Assigns ToCashActivity's annotated fields from its layout and routes clicks on the account
 * selector, the withdraw-all link and the submit button to onViewClicked. Each required lookup
 * throws if the id is absent or the view has the wrong type. unbind undoes all of it once,
 * clearing the fields and listeners, and a second call throws.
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
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class ToCashActivity_ViewBinding implements Unbinder {
  private ToCashActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewCemChoosePlatform;

  private View viewTvToCashAll;

  private View viewTvToCashSubmit;

  @UiThread
  public ToCashActivity_ViewBinding(ToCashActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashActivity_ViewBinding(final ToCashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cem_choose_platform, "field 'cemChoosePlatform' and method 'onViewClicked'");
    target.cemChoosePlatform = Utils.castView(view, R.id.cem_choose_platform, "field 'cemChoosePlatform'", ChooseEditMenu.class);
    viewCemChoosePlatform = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has settled, so a
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip and money views take no clicks, so they are only found and cast.
    target.tvToCashTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_tip, "field 'tvToCashTip'", TextView.class);
    target.edit_input_money = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'edit_input_money'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_to_cash_all, "field 'tvToCashAll' and method 'onViewClicked'");
    target.tvToCashAll = Utils.castView(view, R.id.tv_to_cash_all, "field 'tvToCashAll'", TextView.class);
    viewTvToCashAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_cash_submit, "field 'tvToCashSubmit' and method 'onViewClicked'");
    target.tvToCashSubmit = Utils.castView(view, R.id.tv_to_cash_submit, "field 'tvToCashSubmit'", TextView.class);
    viewTvToCashSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToCashMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_money_tip, "field 'tvToCashMoneyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.cemChoosePlatform = null;
    target.tvToCashTip = null;
    target.edit_input_money = null;
    target.tvToCashAll = null;
    target.tvToCashSubmit = null;
    target.tvToCashMoneyTip = null;

    // Listeners are removed from the kept views because the target's fields are already null.
    viewCemChoosePlatform.setOnClickListener(null);
    viewCemChoosePlatform = null;
    viewTvToCashAll.setOnClickListener(null);
    viewTvToCashAll = null;
    viewTvToCashSubmit.setOnClickListener(null);
    viewTvToCashSubmit = null;
  }
}
