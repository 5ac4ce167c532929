/*
 * Connects the five view fields of NeighbourReportActivity to views in its layout, and later
 * clears them, through Butter Knife's Unbinder contract.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighbourReportActivity_ViewBinding implements Unbinder {
    private NeighbourReportActivity target;

    @UiThread
    public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.tbNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_report, "field 'tbNeighbourReport'", TitleBar.class);
        target.tvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_report, "field 'tvNeighbourReport'", TextView.class);
        target.tvNeighbourContent = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_content, "field 'tvNeighbourContent'", TextView.class);
        target.rcvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_report, "field 'rcvNeighbourReport'", RecyclerView.class);
        target.tvNeighbourSubmit = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_submit, "field 'tvNeighbourSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeighbourReportActivity target = this.target;
        // A second unbind call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.tbNeighbourReport = null;
        target.tvNeighbourReport = null;
        target.tvNeighbourContent = null;
        target.rcvNeighbourReport = null;
        target.tvNeighbourSubmit = null;
    }
}
