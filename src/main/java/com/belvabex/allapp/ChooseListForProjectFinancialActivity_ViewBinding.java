/*
 * Finds the list, empty-state and title views under a root view and stores them in
 * ChooseListForProjectFinancialActivity's fields, and unbind clears them again. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class ChooseListForProjectFinancialActivity_ViewBinding implements Unbinder {
    private ChooseListForProjectFinancialActivity target;

    @UiThread
    public ChooseListForProjectFinancialActivity_ViewBinding(ChooseListForProjectFinancialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseListForProjectFinancialActivity_ViewBinding(ChooseListForProjectFinancialActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message names the field if the id is missing from
        // source or the view has a different type.
        target.lvChoose = Utils.findRequiredViewAsType(source, R.id.lv_choose, "field 'lvChoose'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'emptyView'", LoadView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseListForProjectFinancialActivity target = this.target;
        // Bindings can be cleared only once: target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvChoose = null;
        target.emptyView = null;
        target.title = null;
    }
}
