/*
 * Connects EditeParkingNumberActivity's annotated fields to the views of its layout and later
 * clears them. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches a given root. Each required lookup fails if its id is missing or of another type.
 * unbind nulls the four fields and may be called only once.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

public class EditeParkingNumberActivity_ViewBinding implements Unbinder {
  private EditeParkingNumberActivity target;

  @UiThread
  public EditeParkingNumberActivity_ViewBinding(EditeParkingNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditeParkingNumberActivity_ViewBinding(EditeParkingNumberActivity target, View source) {
    this.target = target;

    // title_bar is resolved from com.belvabex.update.R, while the other three ids come from
    // com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.parkCarNumberView = Utils.findRequiredViewAsType(source, com.braberel.R.id.parkCarNumberView, "field 'parkCarNumberView'", ParkCarNumberView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.parkCarNumberAddView = Utils.findRequiredViewAsType(source, com.braberel.R.id.parkCarNumberAddView, "field 'parkCarNumberAddView'", ParkCarNumberAddView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditeParkingNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.parkCarNumberView = null;
    target.tvSave = null;
    target.parkCarNumberAddView = null;
  }
}
