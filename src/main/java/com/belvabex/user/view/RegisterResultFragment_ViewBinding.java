/*
 * Binds the result dialog's name and org text views and sends clicks on cancel and ok to the
 * fragment's methods. unbind reverses this once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class RegisterResultFragment_ViewBinding implements Unbinder {
  private RegisterResultFragment target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public RegisterResultFragment_ViewBinding(final RegisterResultFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterResultFragment target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.org = null;

    // Removes the listeners, which hold the fragment, before dropping the views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
