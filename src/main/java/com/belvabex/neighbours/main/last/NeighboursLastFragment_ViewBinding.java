/*
 * Looks up four views of the fragment by id and assigns them to its fields, each lookup required
 * and type-checked by ButterKnife's Utils. unbind sets those fields and the stored target to null,
 * so it can run only once.
 */
package com.belvabex.neighbours.main.last;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursLastFragment_ViewBinding implements Unbinder {
  private NeighboursLastFragment target;

  /**
   * Must run on the UI thread; a missing view or a wrong view type makes findRequiredViewAsType
   * fail.
   */
  @UiThread
  public NeighboursLastFragment_ViewBinding(NeighboursLastFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursLastFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.like_anim_view = null;
    target.loadView = null;
  }
}
