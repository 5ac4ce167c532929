/*
 * Finds the empty view, refreshable list, swipe layout and title bar of
 * EnterpriseDirectoryActivity under a root view and stores them in its fields, and unbind nulls
 * them again. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws an exception naming the field if the id is missing or the view has another type.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class EnterpriseDirectoryActivity_ViewBinding implements Unbinder {
    private EnterpriseDirectoryActivity target;

    @UiThread
    public EnterpriseDirectoryActivity_ViewBinding(EnterpriseDirectoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseDirectoryActivity_ViewBinding(EnterpriseDirectoryActivity target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
        target.recycleEnterpriseDirectory = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_directory, "field 'recycleEnterpriseDirectory'", RefreshRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_directory, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The title bar id comes from com.belvabex.update.R, not from the module's own R.
        target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseDirectoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so calling unbind twice throws instead of clearing the
        // fields again.
        this.target = null;

        target.emptyView = null;
        target.recycleEnterpriseDirectory = null;
        target.refreshLayout = null;
        target.titleBar = null;
    }
}
