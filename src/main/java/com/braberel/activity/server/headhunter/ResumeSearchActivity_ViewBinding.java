/*
 * Connects a ResumeSearchActivity to its views. It finds the search hint image, the search
 * EditText, the RefreshRecyclerView and the LoadView by id, stores them in the activity's fields,
 * and sends clicks on the cancel view to onViewClicked. unbind undoes this once by nulling those
 * fields and removing the listener.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class ResumeSearchActivity_ViewBinding implements Unbinder {
  private ResumeSearchActivity target;

  private View tvCancelSearchView;

  @UiThread
  public ResumeSearchActivity_ViewBinding(ResumeSearchActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeSearchActivity_ViewBinding(final ResumeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ivSearchHint = Utils.findRequiredViewAsType(source, R.id.iv_search_hint, "field 'ivSearchHint'", ImageView.class);
    target.etJobSearch = Utils.findRequiredViewAsType(source, R.id.et_job_search, "field 'etJobSearch'", EditText.class);
    target.rcvJobSearch = Utils.findRequiredViewAsType(source, R.id.rcv_job_search, "field 'rcvJobSearch'", RefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    // The cancel view is looked up only to attach its click listener and is not stored in the
    // activity. The debouncing listener filters rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onViewClicked'");
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchHint = null;
    target.etJobSearch = null;
    target.rcvJobSearch = null;
    target.emptyView = null;

    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
  }
}
