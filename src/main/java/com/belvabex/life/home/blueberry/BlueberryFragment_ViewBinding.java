/*
 * Looks up BlueberryFragment's recycler view, refresh container and load view from the root view
 * passed in, and clears them on unbind. There is no window-based constructor, so the caller must
 * supply the fragment's inflated view. Calling unbind a second time throws IllegalStateException.
 */
package com.belvabex.life.home.blueberry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class BlueberryFragment_ViewBinding implements Unbinder {
  private BlueberryFragment target;

  @UiThread
  public BlueberryFragment_ViewBinding(BlueberryFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the source view must
    // contain all three views.
    target.rcvBlueberry = Utils.findRequiredViewAsType(source, R.id.rcv_blueberry, "field 'rcvBlueberry'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.uiv_blueberry_list, "field 'refreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueberryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBlueberry = null;
    target.refreshView = null;
    target.loadView = null;
  }
}
