/*
 * Connects ClassifyProductActivity to its layout. The constructor looks up the two RecyclerViews
 * and two LoadViews by id, stores them in the activity's fields, and attaches debounced click
 * listeners that call search and back. unbind reverses all of this by clearing those fields and
 * detaching the listeners, and it may run only once.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

/**
 * Provides unbinding for {@link ClassifyProductActivity}.
 */
public class ClassifyProductActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the marker that unbinding has
     * already happened.
     */
    private ClassifyProductActivity target;

    /**
     * The search and back views are kept here so unbind can detach their click listeners.
     */
    private View view2131297606;
    private View view2131297312;

    @UiThread
    public ClassifyProductActivity_ViewBinding(ClassifyProductActivity target) {
        // Without an explicit source view, the lookups search under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyProductActivity_ViewBinding(final ClassifyProductActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has a different type, so a layout mismatch fails here at bind time.
        target.mClassItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_item_recycler_view, "field 'mClassItemRecyclerView'", RecyclerView.class);
        target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'mClassRecyclerView'", RecyclerView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
        target.mItemLoadView = Utils.findRequiredViewAsType(source, R.id.item_load_view, "field 'mItemLoadView'", LoadView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'search'");
        view2131297606 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // call search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyProductActivity target = this.target;
        // A second call throws, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassItemRecyclerView = null;
        target.mClassRecyclerView = null;
        target.mLoadView = null;
        target.mItemLoadView = null;

        view2131297606.setOnClickListener(null);
        view2131297606 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
    }
}
