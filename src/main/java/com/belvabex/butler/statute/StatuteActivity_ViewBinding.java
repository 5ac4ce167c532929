package com.belvabex.butler.statute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

/**
 * Binds StatuteActivity's recycler, refresh view and empty layout by looking up their ids in a
 * source view and casting them into the activity's fields; unbind sets those fields back to null.
 */
public class StatuteActivity_ViewBinding implements Unbinder {
    private StatuteActivity target;

    @UiThread
    public StatuteActivity_ViewBinding(StatuteActivity target) {
        // Without a given source view, the window's decor view is searched, so any view in the
        // activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatuteActivity_ViewBinding(StatuteActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatuteActivity target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.noDataLayout = null;
    }
}
