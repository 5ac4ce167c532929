/*
 * Fills the model screen's title bar, list and refresh view fields from a root view; `unbind`
 * clears them and can run only once.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarChoseBrandTypeActivity_ViewBinding implements Unbinder {
  private MineCarChoseBrandTypeActivity target;

  @UiThread
  public MineCarChoseBrandTypeActivity_ViewBinding(MineCarChoseBrandTypeActivity target) {
    // Uses the window's decor view, so views anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarChoseBrandTypeActivity_ViewBinding(MineCarChoseBrandTypeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, and the message names the
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarChoseBrandTypeActivity target = this.target;
    // A second `unbind` throws instead of silently clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
