/*
 * Butter Knife binding for MyScoreListFragment: the constructor finds the empty view, the list and
 * the refresh layout under the given root and stores them in the fragment's fields. unbind nulls
 * those fields, so the fragment keeps no references to views from the released layout.
 */
package com.belvabex.mine.score.myscore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyScoreListFragment_ViewBinding implements Unbinder {
  private MyScoreListFragment target;

  @UiThread
  public MyScoreListFragment_ViewBinding(MyScoreListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // shows up as soon as the fragment is bound.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreListFragment target = this.target;
    // Calling unbind twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.recyclerView = null;
    target.umRefreshView = null;
  }
}
