/*
 * Finds the list and refresh views of a NeighbourJoinActivity under a root view and assigns them
 * to its fields. unbind nulls both fields and throws if it is called a second time.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourJoinActivity_ViewBinding implements Unbinder {
  private NeighbourJoinActivity target;

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target) {
    // Searches the window's decor view, so the content view must be set first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target, View source) {
    this.target = target;

    target.rcvNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_join, "field 'rcvNeighbourJoin'", RefreshRecyclerView.class);
    target.uivNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_join, "field 'uivNeighbourJoin'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourJoinActivity target = this.target;
    // A null target means the bindings were already cleared, and that is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNeighbourJoin = null;
    target.uivNeighbourJoin = null;
  }
}
