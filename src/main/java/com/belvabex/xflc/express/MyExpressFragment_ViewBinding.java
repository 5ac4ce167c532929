/*
 * Binds the fragment's list, refresh layout and load view by id within the given root view,
 * failing at bind time if any of them is absent or has another type. unbind nulls the three fields
 * and may be called only once per binding.
 */
package com.belvabex.xflc.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;

public class MyExpressFragment_ViewBinding implements Unbinder {
  private MyExpressFragment target;

  @UiThread
  public MyExpressFragment_ViewBinding(MyExpressFragment target, View source) {
    this.target = target;

    // The three ids come from different R classes, so the bound layout must contain a view for
    // each of those ids.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.braberel.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'loadView'", LoadView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyExpressFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.swipeRefresh = null;
    target.loadView = null;
  }
}
