/*
 * Butter Knife binding that finds the two list views of ActivityJoinedActivity by id in its view
 * tree and assigns them to the activity's fields, then nulls them on unbind.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class ActivityJoinedActivity_ViewBinding implements Unbinder {
  private ActivityJoinedActivity target;

  @UiThread
  public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target) {
    // With no explicit view, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, so the
    // layout must contain both views with these types.
    target.joinRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_joined, "field 'joinRecyclerView'", RefreshRecyclerView.class);
    target.urvActivityJoined = Utils.findRequiredViewAsType(source, R.id.urv_activity_joined, "field 'urvActivityJoined'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJoinedActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinRecyclerView = null;
    target.urvActivityJoined = null;
  }
}
