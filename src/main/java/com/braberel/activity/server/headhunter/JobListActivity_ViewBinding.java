/*
 * Binds the job list screen's recycler, refresh layout, empty view and title bar, plus the search
 * area's click handler, to views found under a root that defaults to the window's decor view.
 * Every lookup is required, and unbind clears the fields and the listener.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  /**
   * Held only so unbind can detach the search click listener.
   */
  private View flSearchView;

  @UiThread
  public JobListActivity_ViewBinding(JobListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobListActivity_ViewBinding(final JobListActivity target, View source) {
    this.target = target;

    View view;
    target.rcvJob = Utils.findRequiredViewAsType(source, R.id.rcv_job, "field 'rcvJob'", RefreshRecyclerView.class);
    target.swfJob = Utils.findRequiredViewAsType(source, R.id.swf_job, "field 'swfJob'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_job_list, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobListActivity target = this.target;
    // Unbinding is allowed once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvJob = null;
    target.swfJob = null;
    target.emptyView = null;
    target.titleBar = null;

    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
