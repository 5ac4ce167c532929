/*
 * Assigns WarehouseInfomationFragment's recycler and refresh view from the inflated layout and
 * throws if either id is missing or has the wrong type. unbind nulls both and throws if it is
 * called a second time. No click listeners are attached here.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class WarehouseInfomationFragment_ViewBinding implements Unbinder {
  private WarehouseInfomationFragment target;

  @UiThread
  public WarehouseInfomationFragment_ViewBinding(WarehouseInfomationFragment target, View source) {
    this.target = target;

    target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseInfomationFragment target = this.target;
    // The null check on target is what makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamilyMembers = null;
    target.uamaRefreshView = null;
  }
}
