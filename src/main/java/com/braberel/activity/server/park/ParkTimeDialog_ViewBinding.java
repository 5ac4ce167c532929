/*
 * Connects ParkTimeDialog to its inflated layout. It assigns the numberHour picker and routes
 * clicks on the close and confirm views to the one onViewClicked method. Those clicks pass through
 * DebouncingOnClickListener. unbind clears these links and may run only once.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CustomNumberPicker;

public class ParkTimeDialog_ViewBinding implements Unbinder {
  private ParkTimeDialog target;

  private View view2131297115;

  private View view2131299568;

  @UiThread
  public ParkTimeDialog_ViewBinding(final ParkTimeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a view of this id or type, naming the field in the message.
    target.numberHour = Utils.findRequiredViewAsType(source, R.id.number_hour, "field 'numberHour'", CustomNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_sure, "method 'onViewClicked'");
    view2131299568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkTimeDialog target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberHour = null;

    // Removing the listeners keeps the views from holding the dialog through the click lambdas.
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131299568.setOnClickListener(null);
    view2131299568 = null;
  }
}
