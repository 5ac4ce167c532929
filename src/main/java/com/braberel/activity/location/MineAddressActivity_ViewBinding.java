/*
 * Connects MineAddressActivity's three view fields to views in its window and clears them again in
 * unbind(). The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if an id is missing or the view has another type.
 */
package com.braberel.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    // Searching the decor view lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    // This id comes from com.belvabex.update.R, as in the activity's annotation. The other two come
    // from com.braberel.R.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so only the first unbind() gets past the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
