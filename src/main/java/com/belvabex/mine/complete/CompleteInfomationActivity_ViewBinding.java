/*
 * Sets CompleteInfomationActivity's title bar field from its layout and clears it in unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. A missing tb_title makes construction throw, and a second unbind throws.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class CompleteInfomationActivity_ViewBinding implements Unbinder {
  private CompleteInfomationActivity target;

  @UiThread
  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
  }
}
