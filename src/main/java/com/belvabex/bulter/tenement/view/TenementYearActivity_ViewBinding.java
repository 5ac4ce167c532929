/*
 * Binds TenementYearActivity. The constructor looks up nine views by id, assigns them to the
 * activity's fields, and wires two more views to the activity's onClick through debouncing
 * listeners; unbind reverses all of this. The two clickable views are kept in fields so that
 * unbind can detach their listeners. Construct the binding once after the layout is set, then
 * unbind once; a second unbind throws.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;

/**
 * Butter Knife binding for TenementYearActivity. It finds the views and sends taps on the
 * select-all check and the pay button to onClick.
 */
public class TenementYearActivity_ViewBinding implements Unbinder {
  private TenementYearActivity target;

  private View viewImgCheck;
  private View viewTxGoPay;

  @UiThread
  public TenementYearActivity_ViewBinding(TenementYearActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementYearActivity_ViewBinding(final TenementYearActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.txChooseChild, "field 'txChooseChild'", TextView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.txAddress, "field 'txAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txGoPay = Utils.findRequiredViewAsType(source, R.id.txGoPay, "field 'txGoPay'", TextView.class);
    target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.txNeedPay, "field 'txNeedPay'", TextView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The clickable ids img_check and tx_goPay differ from the bound field ids imgCheck and
    // txGoPay, so these are different views from the fields above.
    view = Utils.findRequiredView(source, R.id.img_check, "method 'onClick'");
    viewImgCheck = view;
    // DebouncingOnClickListener ignores a tap that comes right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_goPay, "method 'onClick'");
    viewTxGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementYearActivity target = this.target;
    // A second unbind fails here instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    target.imgCheck = null;
    target.txChooseChild = null;
    target.txAddress = null;
    target.recyclerView = null;
    target.txGoPay = null;
    target.txNeedPay = null;
    target.no_data_layout = null;
    target.relative_layout = null;
    target.swipeRefresh = null;

    // Removes the listeners, which hold the activity, so these views no longer keep it reachable.
    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewTxGoPay.setOnClickListener(null);
    viewTxGoPay = null;
  }
}
