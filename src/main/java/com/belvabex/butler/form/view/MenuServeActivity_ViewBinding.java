/*
 * Binds the five @BindView fields of MenuServeActivity by finding their ids under a root view.
 * Lookup fails when a view is missing or of the wrong type. unbind nulls those fields and may be
 * called only once.
 */
package com.belvabex.butler.form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.butler.form.widget.RepairView;
import com.belvabex.common.view.AddressView;

public class MenuServeActivity_ViewBinding implements Unbinder {
  private MenuServeActivity target;

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.txIntro = Utils.findRequiredViewAsType(source, R.id.tx_intro, "field 'txIntro'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    target.repairView = Utils.findRequiredViewAsType(source, R.id.repairView, "field 'repairView'", RepairView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuServeActivity target = this.target;
    // A second unbind throws here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIntro = null;
    target.recycleView = null;
    target.mainView = null;
    target.repairView = null;
    target.mAddressView = null;
  }
}
