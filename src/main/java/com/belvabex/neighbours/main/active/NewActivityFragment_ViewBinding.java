/*
 * Assigns the three views NewActivityFragment uses to its fields, looked up under a given root
 * view, and detaches them again in unbind(). Each lookup goes through ButterKnife's required-view
 * helper, which fails if the id is missing or the view has the wrong type.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NewActivityFragment_ViewBinding implements Unbinder {
    private NewActivityFragment target;
    @UiThread
    public NewActivityFragment_ViewBinding(NewActivityFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_talent, "field 'recyclerView'", RefreshRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view_talent, "field 'loadView'", LoadView.class);
        target.urvTalent = Utils.findRequiredViewAsType(source, R.id.urv_talent, "field 'urvTalent'", UamaRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled; a
        // second unbind() throws instead of passing silently.
        NewActivityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.loadView = null;
        target.urvTalent = null;
    }
}
