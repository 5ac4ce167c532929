/*
 * Connects MyTVBoxActivity's list, refresh view and load view fields to views found by id, under
 * either the activity's decor view or a given root view. unbind clears those fields again.
 */
package com.belvabex.mine.tvbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyTVBoxActivity_ViewBinding implements Unbinder {
  private MyTVBoxActivity target;

  @UiThread
  public MyTVBoxActivity_ViewBinding(MyTVBoxActivity target) {
    // Uses the decor view, the root of the window's whole view tree, as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTVBoxActivity_ViewBinding(MyTVBoxActivity target, View source) {
    this.target = target;

    // Each field is required and type-checked, so a missing view, or one of another class, fails
    // at bind time with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'recyclerView'", MyListView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTVBoxActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
