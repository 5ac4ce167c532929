/*
 * Looks up the recycle_members RecyclerView and stores it in the activity's refreshRecyclerView
 * field. unbind clears that field again.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class GroupBookingMembersActivity_ViewBinding implements Unbinder {
  private GroupBookingMembersActivity target;

  @UiThread
  public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target) {
    // With no explicit root, the lookup searches the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target,
      View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_members, "field 'refreshRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBookingMembersActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
  }
}
