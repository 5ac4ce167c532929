/*
 * Finds the fragment's list, refresh view and load view in the given root and assigns them to the
 * fragment fields, then nulls them on unbind. The target reference is cleared on the first unbind,
 * so a second call throws.
 */
package com.belvabex.neighbours.main.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursGroupFragment_ViewBinding implements Unbinder {
  private NeighboursGroupFragment target;

  @UiThread
  public NeighboursGroupFragment_ViewBinding(NeighboursGroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // all three ids must exist.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before nulling the field lets the views be cleared after the
    // guard.
    NeighboursGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
