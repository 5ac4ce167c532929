/*
 * Binds the views of a ProductShopCartView to its fields and routes clicks on three of them to its
 * onViewClicked method, using ButterKnife's helpers. The constructor looks up each required child
 * by id and stores it in the target's field. For each clickable child, it also keeps the view here
 * so that unbind can detach its listener later. unbind must run at most once: it nulls the target
 * reference first, clears every bound field, then removes the three listeners so the views no
 * longer hold the target through the anonymous listener classes.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ItemNumTextView;

public class ProductShopCartView_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private ProductShopCartView target;
    private View shopCartLayoutClickTarget;
    private View addCartClickTarget;
    private View buyNowClickTarget;

    @UiThread
    public ProductShopCartView_ViewBinding(ProductShopCartView daogouShopCartView)
    {
        // The cart view is itself a View, so it is passed as both the target and the lookup root,
        // and ids are searched among its own descendants.
        this(daogouShopCartView, daogouShopCartView);
    }

    @UiThread
    public ProductShopCartView_ViewBinding(ProductShopCartView target, View source) {
        this.target = target;

        target.shopCartIv = Utils.findRequiredViewAsType(source, R.id.shop_cart_iv, "field 'shopCartIv'", ImageView.class);
        target.productNumTv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'productNumTv'", ItemNumTextView.class);
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // under source; castView then fails if the view is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.shop_cart_layout, "field 'shopCartLayout' and method 'onViewClicked'");
        target.shopCartLayout = Utils.castView(view, R.id.shop_cart_layout, "field 'shopCartLayout'", RelativeLayout.class);
        shopCartLayoutClickTarget = view;
        // The debouncing listener suppresses rapid repeat clicks; all three listeners forward to
        // the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_cart_tv, "field 'addCartTv' and method 'onViewClicked'");
        target.addCartTv = Utils.castView(view, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
        addCartClickTarget = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'buyNowTv' and method 'onViewClicked'");
        target.buyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
        buyNowClickTarget = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ProductShopCartView daogouShopCartView = target;
        if (daogouShopCartView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            daogouShopCartView.shopCartIv = null;
            daogouShopCartView.productNumTv = null;
            daogouShopCartView.shopCartLayout = null;
            daogouShopCartView.addCartTv = null;
            daogouShopCartView.buyNowTv = null;

            shopCartLayoutClickTarget.setOnClickListener(null);
            shopCartLayoutClickTarget = null;
            addCartClickTarget.setOnClickListener(null);
            addCartClickTarget = null;
            buyNowClickTarget.setOnClickListener(null);
            buyNowClickTarget = null;
        }
    }
}
