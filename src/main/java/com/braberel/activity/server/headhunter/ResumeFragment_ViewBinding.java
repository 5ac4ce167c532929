/*
 * Connects a ResumeFragment to views found under a given root view. It looks up the search
 * TextView, the RefreshRecyclerView, the SwipeRefreshLayout and the LoadView by id, stores them in
 * the fragment's fields, and routes clicks on the search view to the fragment's onViewClicked. The
 * constructor must run before the fragment uses those fields, and unbind reverses it by nulling
 * each field and removing the click listener.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class ResumeFragment_ViewBinding implements Unbinder {
  private ResumeFragment target;

  private View flSearchView;

  @UiThread
  public ResumeFragment_ViewBinding(final ResumeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the field in its message, so the
    // layout must contain fl_search.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", TextView.class);
    // The view is kept here so unbind can detach its click listener later.
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvResume = Utils.findRequiredViewAsType(source, R.id.rcv_resume, "field 'rcvResume'", RefreshRecyclerView.class);
    target.swfResume = Utils.findRequiredViewAsType(source, R.id.swf_resume, "field 'swfResume'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSearch = null;
    target.rcvResume = null;
    target.swfResume = null;
    target.emptyView = null;

    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
