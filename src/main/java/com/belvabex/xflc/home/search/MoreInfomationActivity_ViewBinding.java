/*
 * Connects the three view fields of MoreInfomationActivity to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.belvabex.xflc.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class MoreInfomationActivity_ViewBinding implements Unbinder {
  private MoreInfomationActivity target;

  @UiThread
  public MoreInfomationActivity_ViewBinding(MoreInfomationActivity target) {
    // Without an explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfomationActivity_ViewBinding(MoreInfomationActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    // This id comes from com.belvabex.update.R, while the others come from com.braberel.R, matching the
    // @BindView fields.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfomationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
