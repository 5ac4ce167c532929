/*
 * Binds JobListSearchActivity's fields to views found by id and sends clicks on the cancel view to
 * onViewClicked through a debouncing listener. The one-argument constructor searches from the
 * activity's window decor view, so the content view must be set before binding. unbind clears the
 * fields and the listener, and a second call throws IllegalStateException.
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
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class JobListSearchActivity_ViewBinding implements Unbinder {
    private JobListSearchActivity target;

    private View view2131298928;

    @UiThread
    public JobListSearchActivity_ViewBinding(JobListSearchActivity target) {
        // Uses the decor view as the root, so ids anywhere in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobListSearchActivity_ViewBinding(final JobListSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etJobSearch = Utils.findRequiredViewAsType(source, R.id.et_job_search, "field 'etJobSearch'", EditText.class);
        target.rcvJobSearch = Utils.findRequiredViewAsType(source, R.id.rcv_job_search, "field 'rcvJobSearch'", RefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onViewClicked'");
        view2131298928 = view;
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
        JobListSearchActivity target = this.target;
        // Nulling target before the fields makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etJobSearch = null;
        target.rcvJobSearch = null;
        target.emptyView = null;

        // The stored view is needed here because the activity's fields never held a reference to
        // it.
        view2131298928.setOnClickListener(null);
        view2131298928 = null;
    }
}
