/*
 * Connects GroupBookingActivity to its layout by finding the refresh list, the refresh container
 * and the load view by id and storing them in the activity's fields. unbind clears those fields
 * again, and no click listeners are bound here. A second unbind throws, because target is cleared
 * on the first.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

/**
 * Provides unbinding for {@link GroupBookingActivity}.
 */
public class GroupBookingActivity_ViewBinding implements Unbinder {
    private GroupBookingActivity target;

    @UiThread
    public GroupBookingActivity_ViewBinding(GroupBookingActivity target) {
        // With no source view given, the lookups search under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBookingActivity_ViewBinding(GroupBookingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all three.
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBookingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerView = null;
        target.uamaRefreshView = null;
        target.loadView = null;
    }
}
