/*
 * Binds the fragment's recycler, refresh view and load view by id under a given root view, and
 * clears them in unbind. Each lookup is required and typed. Unlike the activity binding, it has
 * only the constructor that takes an explicit source view.
 */
package com.belvabex.neighbours.main.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursTalentFragment_ViewBinding implements Unbinder {
  private NeighboursTalentFragment target;

  @UiThread
  public NeighboursTalentFragment_ViewBinding(NeighboursTalentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursTalentFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no references to these views.
    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
