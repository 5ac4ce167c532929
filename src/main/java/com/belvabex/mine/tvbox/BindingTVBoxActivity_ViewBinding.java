/*
 * Connects BindingTVBoxActivity's two annotated fields to views found by id, under either the
 * activity's decor view or a given root view. unbind later sets those fields back to null.
 */
package com.belvabex.mine.tvbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class BindingTVBoxActivity_ViewBinding implements Unbinder {
  private BindingTVBoxActivity target;

  @UiThread
  public BindingTVBoxActivity_ViewBinding(BindingTVBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingTVBoxActivity_ViewBinding(BindingTVBoxActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing id, or a view that is not a TextView,
    // fails with a message naming the field.
    target.tvBoxID = Utils.findRequiredViewAsType(source, R.id.tv_box_ID, "field 'tvBoxID'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingTVBoxActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBoxID = null;
    target.btnSubmit = null;
  }
}
