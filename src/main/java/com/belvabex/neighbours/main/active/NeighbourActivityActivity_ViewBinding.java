/*
 * Binds the three views of NeighbourActivityActivity to its fields by id; no listeners are
 * attached, so unbind only clears those fields and the target reference, and a second unbind
 * throws.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourActivityActivity_ViewBinding implements Unbinder {
  private NeighbourActivityActivity target;

  @UiThread
  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target, View source) {
    this.target = target;

    target.rcvNeighbourActivity = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_activity, "field 'rcvNeighbourActivity'", RefreshRecyclerView.class);
    target.uivNeighbourList = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_list, "field 'uivNeighbourList'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourActivityActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNeighbourActivity = null;
    target.uivNeighbourList = null;
    target.loadView = null;
  }
}
