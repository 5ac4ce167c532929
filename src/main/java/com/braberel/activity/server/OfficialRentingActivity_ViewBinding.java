/*
 * Connects OfficialRentingActivity's view fields to its layout, and clears them in unbind(). The
 * one-argument constructor uses the activity's window decor view as the lookup root. The
 * two-argument constructor accepts any root. unbind() works once per binding.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

/**
 * The target reference doubles as the bound/unbound flag, which unbind() checks.
 */
public class OfficialRentingActivity_ViewBinding implements Unbinder {
  private OfficialRentingActivity target;

  @UiThread
  public OfficialRentingActivity_ViewBinding(OfficialRentingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialRentingActivity_ViewBinding(OfficialRentingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the root or its view
    // has a different type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.rcvOfficialRenting = Utils.findRequiredViewAsType(source, R.id.rcv_official_renting, "field 'rcvOfficialRenting'", RefreshRecyclerView.class);
    target.sflOfficialRenting = Utils.findRequiredViewAsType(source, R.id.sfl_official_renting, "field 'sflOfficialRenting'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialRentingActivity target = this.target;
    // A second unbind() call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rcvOfficialRenting = null;
    target.sflOfficialRenting = null;
    target.titleBar = null;
  }
}
