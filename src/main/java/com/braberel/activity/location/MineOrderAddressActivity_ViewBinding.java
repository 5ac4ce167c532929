/*
 * Connects the activity's recycler, refresh and load views to their ids and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. After a first unbind the target is forgotten, so a second unbind throws.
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

public class MineOrderAddressActivity_ViewBinding implements Unbinder {
  private MineOrderAddressActivity target;

  @UiThread
  public MineOrderAddressActivity_ViewBinding(MineOrderAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderAddressActivity_ViewBinding(MineOrderAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderAddressActivity target = this.target;
    // Guards against a double unbind; target is set to null right after this check, before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
