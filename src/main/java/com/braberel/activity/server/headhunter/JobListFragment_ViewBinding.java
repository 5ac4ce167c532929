/*
 * Connects JobListFragment to its inflated layout. The constructor looks up the list, the refresh
 * layout and the empty view by id and assigns them to the fragment's fields. It then sends clicks
 * on the search box and the add-job view to onViewClicked through debouncing listeners. Both
 * clicked views are kept so unbind can detach their listeners.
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

public class JobListFragment_ViewBinding implements Unbinder {
    private JobListFragment target;

    private View view2131296947;
    private View view2131297660;

    @UiThread
    public JobListFragment_ViewBinding(final JobListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so
        // layout changes must keep these ids and classes.
        target.rcvResume = Utils.findRequiredViewAsType(source, R.id.rcv_resume, "field 'rcvResume'", RefreshRecyclerView.class);
        target.swfResume = Utils.findRequiredViewAsType(source, R.id.swf_resume, "field 'swfResume'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
        view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        view2131296947 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not
        // start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_add_job, "method 'onViewClicked'");
        view2131297660 = view;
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
        JobListFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvResume = null;
        target.swfResume = null;
        target.emptyView = null;

        view2131296947.setOnClickListener(null);
        view2131296947 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
    }
}
