/*
 * Binds CompanyJobListSearchActivity's search box, result list and empty view to its fields, and
 * sends clicks on the cancel view to its no-argument onViewClicked. unbind releases those fields
 * and the cancel listener and may be called only once.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;

public class CompanyJobListSearchActivity_ViewBinding implements Unbinder {
  private CompanyJobListSearchActivity target;

  private View viewTvCancelSearch;

  @UiThread
  public CompanyJobListSearchActivity_ViewBinding(CompanyJobListSearchActivity target) {
    // Uses the window decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyJobListSearchActivity_ViewBinding(final CompanyJobListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etJobSearch = Utils.findRequiredViewAsType(source, com.braberel.R.id.et_job_search, "field 'etJobSearch'", EditText.class);
    target.rcvJobSearch = Utils.findRequiredViewAsType(source, com.braberel.R.id.rcv_job_search, "field 'rcvJobSearch'", RefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.braberel.R.id.empty_view, "field 'emptyView'", LoadView.class);
    // The cancel view has no field on the activity, so viewTvCancelSearch is the only reference
    // kept for detaching its listener.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_cancel_search, "method 'onViewClicked'");
    viewTvCancelSearch = view;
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
    CompanyJobListSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJobSearch = null;
    target.rcvJobSearch = null;
    target.emptyView = null;

    // Removing the listener drops the reference it captured to the activity.
    viewTvCancelSearch.setOnClickListener(null);
    viewTvCancelSearch = null;
  }
}
