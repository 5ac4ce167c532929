/*
 * Butter Knife binding for the illegal-record fragment: the constructor looks up four required
 * views in the given root and assigns them to the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarIllegalFragment_ViewBinding implements Unbinder {
  private MineCarIllegalFragment target;

  @UiThread
  public MineCarIllegalFragment_ViewBinding(MineCarIllegalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
    target.noDataLayout_ = Utils.findRequiredViewAsType(source, R.id.no_data_view_, "field 'noDataLayout_'", RelativeLayout.class);
    target.spaceTxt = Utils.findRequiredViewAsType(source, R.id.space_txt, "field 'spaceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarIllegalFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mUamaRefreshView = null;
    target.noDataLayout_ = null;
    target.spaceTxt = null;
  }
}
