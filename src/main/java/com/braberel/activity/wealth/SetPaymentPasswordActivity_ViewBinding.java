/*
 * Connects SetPaymentPasswordActivity's annotated fields to views found by id in its window and
 * sends taps on btn_sure to its onClick; unbind releases all of them.
 */
package com.braberel.activity.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

public class SetPaymentPasswordActivity_ViewBinding implements Unbinder {
  private SetPaymentPasswordActivity target;

  private View btnSureView;

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(SetPaymentPasswordActivity target) {
    // Looks views up in the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(final SetPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: an id that is missing from the layout, or whose view has another
    // type, fails here instead of leaving a null field.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", GridPasswordView.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", FusionTextView.class);
    btnSureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvSetInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_set_info_hint, "field 'tvSetInfoHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPaymentPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etRepeatPassword = null;
    target.btnSure = null;
    target.tvSetInfoHint = null;

    // Removing the click listener stops the view from holding the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
