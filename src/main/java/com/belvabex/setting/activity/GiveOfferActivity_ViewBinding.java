/*
 * Fills GiveOfferActivity's four view fields from its layout and nulls them on unbind.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;

public class GiveOfferActivity_ViewBinding implements Unbinder {
  private GiveOfferActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  @UiThread
  public GiveOfferActivity_ViewBinding(GiveOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOfferActivity_ViewBinding(GiveOfferActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or a mismatched type fails binding with an error
    // naming the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOfferActivity target = this.target;
    // unbind may run only once; after the target is cleared, a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
