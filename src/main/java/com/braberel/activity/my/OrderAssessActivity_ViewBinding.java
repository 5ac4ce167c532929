/*
 * Attaches this screen's layout views to the activity's fields by view id and detaches them again.
 * Either constructor looks up the load view, the order image, the product container and the photo
 * grid. Each lookup is required, so a layout lacking any of these ids fails at bind time. unbind
 * nulls the four fields and can only run once.
 */
package com.braberel.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.update.R;

import uama.hangzhou.image.widget.MyGridView;

public class OrderAssessActivity_ViewBinding implements Unbinder {
    private OrderAssessActivity target;

    @UiThread
    public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAssessActivity_ViewBinding(OrderAssessActivity target, View source) {
        this.target = target;

        // load_view comes from com.belvabex.update.R, matching the field's annotation.
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
        // These ids are written with com.braberel.R in full because the imported R is the update
        // module's, used only for load_view.
        target.imgOrder = Utils.findRequiredViewAsType(source, com.braberel.R.id.img_order, "field 'imgOrder'", UamaImageView.class);
        target.layoutCommentProduct = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_comment_product, "field 'layoutCommentProduct'", LinearLayout.class);
        target.myGridView = Utils.findRequiredViewAsType(source, com.braberel.R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAssessActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.imgOrder = null;
        target.layoutCommentProduct = null;
        target.myGridView = null;
    }
}
