/*
 * Binds CommitSuccessPopup's title and hint text views and sends clicks on both buttons to its
 * onViewClicked method. Clicks go through DebouncingOnClickListener, which ignores clicks that
 * follow too closely on one another. unbind clears the text fields and detaches both click
 * listeners.
 */
package com.belvabex.xflc.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class CommitSuccessPopup_ViewBinding implements Unbinder {
  private CommitSuccessPopup target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View btnMyOrderView;

  private View btnBackView;

  @UiThread
  public CommitSuccessPopup_ViewBinding(final CommitSuccessPopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txHint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'txHint'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks the button, so a missing id fails at bind time
    // instead of at click time.
    view = Utils.findRequiredView(source, R.id.btn_my_order, "method 'onViewClicked'");
    btnMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSuccessPopup target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.txHint = null;

    // Removing the listeners stops the buttons from calling back into the popup after unbind.
    btnMyOrderView.setOnClickListener(null);
    btnMyOrderView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
