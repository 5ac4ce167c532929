/*
 * Assigns the platform item field of ToCashPlatFormActivity and sends its clicks, after
 * debouncing, to the no-argument onViewClicked. The view passed to the click is dropped because
 * that handler takes none. unbind clears the field and the listener and may run only once.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;

public class ToCashPlatFormActivity_ViewBinding implements Unbinder {
  private ToCashPlatFormActivity target;

  private View viewCmiAlipay;

  @UiThread
  public ToCashPlatFormActivity_ViewBinding(ToCashPlatFormActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashPlatFormActivity_ViewBinding(final ToCashPlatFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cmi_alipay, "field 'cmiAlipay' and method 'onViewClicked'");
    target.cmiAlipay = Utils.castView(view, R.id.cmi_alipay, "field 'cmiAlipay'", CommonMenuItem.class);
    viewCmiAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view because this screen has only one clickable item.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToCashPlatFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw instead of touching cleared state.
    this.target = null;

    target.cmiAlipay = null;

    viewCmiAlipay.setOnClickListener(null);
    viewCmiAlipay = null;
  }
}
