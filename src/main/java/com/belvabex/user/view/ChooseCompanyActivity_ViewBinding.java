/*
 * Connects ChooseCompanyActivity to its layout. The constructor finds the recycler view, the load
 * view and the search row in the given root view, fills the activity's fields and makes the search
 * row call clickSearchBtn. unbind undoes all of this and may run only once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
    private ChooseCompanyActivity target;

    private View searchLayoutView;

    @UiThread
    public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
        // When no root view is given, the lookup uses the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
        // findRequiredView throws an exception that names the member when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, com.belvabex.user.R.id.search_layout, "method 'clickSearchBtn'");
        searchLayoutView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap opens the
        // search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSearchBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCompanyActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mLoadView = null;

        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }
}
