/*
 * Binds and unbinds the three views of ParkHistoryFragment: the constructor looks each one up by
 * id in the inflated layout and assigns it to the fragment's field, and unbind clears them again.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class ParkHistoryFragment_ViewBinding implements Unbinder {
    private ParkHistoryFragment target;

    @UiThread
    public ParkHistoryFragment_ViewBinding(ParkHistoryFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or has another type, naming the field in the
        // message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkHistoryFragment target = this.target;
        // A second unbind throws, since the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadView = null;
        target.swipeRefresh = null;
    }
}
