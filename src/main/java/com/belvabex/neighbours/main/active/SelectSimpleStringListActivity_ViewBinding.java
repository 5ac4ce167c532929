/*
 * Finds the recycler view that SelectSimpleStringListActivity uses and assigns it to
 * rcvChooseItem, looking under either the activity's window decor view or a given root. unbind()
 * clears that field and the stored target, and throws if called a second time.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.neighbours.R;

public class SelectSimpleStringListActivity_ViewBinding implements Unbinder {
    private SelectSimpleStringListActivity target;

    @UiThread
    public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target, View source) {
        this.target = target;

        target.rcvChooseItem = Utils.findRequiredViewAsType(source, R.id.rcv_choose_item, "field 'rcvChooseItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSimpleStringListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvChooseItem = null;
    }
}
