/*
 * Assigns the title bar and the two text fields of ToCashSuccessActivity and wires the complete
 * button's clicks to onViewClicked. The complete button has no field of its own, so only the view
 * kept here lets unbind remove its listener. unbind may run only once and throws on a second call.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class ToCashSuccessActivity_ViewBinding implements Unbinder {
  private ToCashSuccessActivity target;

  private View viewTvToCashSuccessComplete;

  @UiThread
  public ToCashSuccessActivity_ViewBinding(ToCashSuccessActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashSuccessActivity_ViewBinding(final ToCashSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tbToCashSuccess = Utils.findRequiredViewAsType(source, R.id.tb_to_cash_success, "field 'tbToCashSuccess'", TitleBar.class);
    target.tvToCashSuccessAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_account, "field 'tvToCashSuccessAccount'", TextView.class);
    target.tvToCashSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_money, "field 'tvToCashSuccessMoney'", TextView.class);
    // Found only for its click, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_to_cash_success_complete, "method 'onViewClicked'");
    viewTvToCashSuccessComplete = view;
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
    ToCashSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.tbToCashSuccess = null;
    target.tvToCashSuccessAccount = null;
    target.tvToCashSuccessMoney = null;

    // Removing the listener releases the click's hold on the finished activity.
    viewTvToCashSuccessComplete.setOnClickListener(null);
    viewTvToCashSuccessComplete = null;
  }
}
