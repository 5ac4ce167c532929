/*
 * Finds the activity's title bar and assigns it to the activity field, then clears it on unbind.
 * The one-argument constructor searches the window's decor view, and a second unbind throws
 * because the target reference is nulled on the first.
 */
package com.belvabex.neighbours.main.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighboursGroupActivity_ViewBinding implements Unbinder {
  private NeighboursGroupActivity target;

  @UiThread
  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or not a TitleBar, so the layout must contain
    // tb_neighbour_detail.
    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail, "field 'tbNeighbourDetail'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNeighbourDetail = null;
  }
}
