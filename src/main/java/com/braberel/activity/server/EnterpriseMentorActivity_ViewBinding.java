/*
 * Connects EnterpriseMentorActivity's view fields to the views in its layout, and clears them
 * again through unbind(). The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor fills the fields from any root view passed in. unbind() clears the
 * same fields and can run only once per binding.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

/**
 * The binding keeps the activity only until unbind() runs; a null target marks the binding as
 * already cleared.
 */
public class EnterpriseMentorActivity_ViewBinding implements Unbinder {
  private EnterpriseMentorActivity target;

  @UiThread
  public EnterpriseMentorActivity_ViewBinding(EnterpriseMentorActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's content view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseMentorActivity_ViewBinding(EnterpriseMentorActivity target, View source) {
    this.target = target;

    // If the id is missing or the view is of another type, Butter Knife throws, and the quoted
    // text names the field in the message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_mentor, "field 'emptyView'", LoadView.class);
    target.recycleEnterpriseMentor = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_mentor, "field 'recycleEnterpriseMentor'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_mentor, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_enterprise_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseMentorActivity target = this.target;
    // A second unbind() call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding no longer refers to the
    // activity.
    this.target = null;

    target.emptyView = null;
    target.recycleEnterpriseMentor = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
