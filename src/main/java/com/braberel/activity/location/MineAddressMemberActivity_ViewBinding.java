/*
 * Binds MineAddressMemberActivity's list and address text views from its window and clears them in
 * unbind(). Both ids are required, so a missing or wrongly typed view throws during binding.
 */
package com.braberel.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MineAddressMemberActivity_ViewBinding implements Unbinder {
  private MineAddressMemberActivity target;

  @UiThread
  public MineAddressMemberActivity_ViewBinding(MineAddressMemberActivity target) {
    // The one-argument form searches the activity's decor view, so ids anywhere in its window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressMemberActivity_ViewBinding(MineAddressMemberActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mAddress = null;
  }
}
