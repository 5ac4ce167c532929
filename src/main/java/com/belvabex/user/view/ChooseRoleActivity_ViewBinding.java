/*
 * Sends clicks on the staff and family views to ChooseRoleActivity's clickLayoutStaff and
 * clickLayoutFamily through debouncing listeners. No fields are bound. unbind detaches both
 * listeners once and throws on a second call.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
  private ChooseRoleActivity target;

  private View staffLayoutView;

  private View familyLayoutView;

  @UiThread
  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoleActivity_ViewBinding(final ChooseRoleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no staff_layout view, so a broken layout fails at binding time.
    view = Utils.findRequiredView(source, R.id.staff_layout, "method 'clickLayoutStaff'");
    staffLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutStaff();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_layout, "method 'clickLayoutFamily'");
    familyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutFamily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no fields to clear, target is only checked and nulled here, which marks the bindings as
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    staffLayoutView.setOnClickListener(null);
    staffLayoutView = null;
    familyLayoutView.setOnClickListener(null);
    familyLayoutView = null;
  }
}
