/*
 * Binds the fragment's three views from its inflated layout and clears them again. The constructor
 * looks up each id and casts it to the field's type, failing if the view is missing or has another
 * type. unbind nulls those fields on the fragment and may be called only once.
 */
package com.belvabex.xflc.message.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    @UiThread
    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;

        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later call hit the check above.
        this.target = null;

        target.noDataView = null;
        target.refreshRecyclerView = null;
        target.refreshView = null;
    }
}
