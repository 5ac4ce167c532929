/*
 * ButterKnife binding that finds the apply fragment's recycler view, refresh view and load view in
 * the inflated layout and assigns them to its fields, then sets those fields to null again when
 * unbind is called.
 */
package com.belvabex.neighbours.main.interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class MineInteractionApplyFragment_ViewBinding implements Unbinder {
  private MineInteractionApplyFragment target;

  @UiThread
  public MineInteractionApplyFragment_ViewBinding(MineInteractionApplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInteractionApplyFragment target = this.target;
    // A second unbind throws. Clearing target first drops this binding's reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what the fragment's loadView null check in setLoadView
    // depends on.
    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
  }
}
