/*
 * Connects VoteListActivity's two view fields to the views with ids rrv_vote_list and
 * urv_vote_list, casting each to its type. The one-argument constructor searches the window's
 * decor view; the other searches the given root. unbind sets both fields back to null. It works
 * only once: a second call throws IllegalStateException.
 */
package com.belvabex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class VoteListActivity_ViewBinding implements Unbinder {
  private VoteListActivity target;

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    this.target = target;

    target.rrvVoteList = Utils.findRequiredViewAsType(source, R.id.rrv_vote_list, "field 'rrvVoteList'", RefreshRecyclerView.class);
    target.urvVoteList = Utils.findRequiredViewAsType(source, R.id.urv_vote_list, "field 'urvVoteList'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrvVoteList = null;
    target.urvVoteList = null;
  }
}
