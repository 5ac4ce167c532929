/*
 * Fills the recycler, refresh and load views of NeighboursTopicFragment by id from the given root
 * view, and clears them again on unbind. Each lookup names its field, so a missing or mistyped
 * view reports which field failed.
 */
package com.belvabex.neighbours.main.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursTopicFragment_ViewBinding implements Unbinder {
  private NeighboursTopicFragment target;

  @UiThread
  public NeighboursTopicFragment_ViewBinding(NeighboursTopicFragment target, View source) {
    this.target = target;

    // Lookups use R.id, while the fragment's annotations name R2.id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursTopicFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
