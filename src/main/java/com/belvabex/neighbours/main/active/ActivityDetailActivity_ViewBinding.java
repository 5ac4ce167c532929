/*
 * Connects the activity's three fields (the title bar, the comment list and the refresh view) to
 * views found by id in a root view. It also routes taps on the join and comment buttons to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View view2131427351;

  private View view2131427350;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_detail_comment, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvActivityDetail = Utils.findRequiredViewAsType(source, R.id.urv_activity_detail, "field 'urvActivityDetail'", UamaRefreshView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.activity_detail_join, "method 'onViewClicked'");
    view2131427351 = view;
    // Both buttons go to the same onViewClicked, which tells them apart by view id, and the
    // debouncing listener ignores very quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_comment, "method 'onViewClicked'");
    view2131427350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.urvActivityDetail = null;
    target.title_bar = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131427351.setOnClickListener(null);
    view2131427351 = null;
    view2131427350.setOnClickListener(null);
    view2131427350 = null;
  }
}
