/*
 * Binds the four views of SurroundingActivity to its fields by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup throws if its id is
 * missing or the view is of another class. unbind nulls the stored target, so a second call
 * throws.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class SurroundingActivity_ViewBinding implements Unbinder {
  private SurroundingActivity target;

  @UiThread
  public SurroundingActivity_ViewBinding(SurroundingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurroundingActivity_ViewBinding(SurroundingActivity target, View source) {
    this.target = target;

    // The lookups are independent of one another, so their order differs from the activity's field
    // order without effect.
    target.rcvSurrounding = Utils.findRequiredViewAsType(source, R.id.rcv_surrounding, "field 'rcvSurrounding'", RefreshRecyclerView.class);
    target.srlSurrounding = Utils.findRequiredViewAsType(source, R.id.srl_surrounding, "field 'srlSurrounding'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_surrounding_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurroundingActivity target = this.target;
    // A null target marks a finished unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSurrounding = null;
    target.srlSurrounding = null;
    target.emptyView = null;
    target.titleBar = null;
  }
}
