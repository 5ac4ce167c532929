/*
 * Fills the eight view fields of a SkuProductDetailActivity from its layout and clears them again
 * on unbind; no click listeners are set. The one-argument constructor searches from the window's
 * decor view, so it only succeeds after the content view has been set. Each lookup throws
 * IllegalStateException naming the field if its id is missing or the view has another type. unbind
 * throws the same way if the bindings were already cleared.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;
import com.belvabex.update.R;

public class SkuProductDetailActivity_ViewBinding implements Unbinder
{
    private SkuProductDetailActivity target;

    @UiThread
    public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity daogouProductDetailActivity)
    {
        this(daogouProductDetailActivity, daogouProductDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target, View source)
    {
        // Stored so unbind knows which activity's fields to clear; it is nulled there to mark the
        // bindings as released.
        this.target = target;

        // The R imported here belongs to com.belvabex.update, so titleBar and loadView ids resolve
        // from that module. The ids below use com.braberel.R explicitly, which matches the activity's
        // @BindView ids.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.detail_layout, "field 'detailLayout'", FrameLayout.class);
        target.normalBuyDetailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.normal_buy_detail_layout, "field 'normalBuyDetailLayout'", RelativeLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.drag_layout, "field 'dragLayout'", VerticalSlide.class);
        target.firstLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.first_layout, "field 'firstLayout'", FrameLayout.class);
        target.secondLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.second_layout, "field 'secondLayout'", FrameLayout.class);
        target.productShopCardView = Utils.findRequiredViewAsType(source, com.braberel.R.id.product_shop_card_view, "field 'productShopCardView'", ProductShopCartView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The null check makes unbind one-shot: after the first call target is null, and any later
        // call throws.
        SkuProductDetailActivity daogouProductDetailActivity = target;
        if (daogouProductDetailActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fields releases the activity's references to the bound views; any use of
        // them after unbind throws NullPointerException.
        daogouProductDetailActivity.titleBar = null;
        daogouProductDetailActivity.loadView = null;
        daogouProductDetailActivity.detailLayout = null;
        daogouProductDetailActivity.normalBuyDetailLayout = null;
        daogouProductDetailActivity.dragLayout = null;
        daogouProductDetailActivity.firstLayout = null;
        daogouProductDetailActivity.secondLayout = null;
        daogouProductDetailActivity.productShopCardView = null;
    }
}
