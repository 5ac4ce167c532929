/*
 * A cart button with an item-count badge. setShopCartCount is the only place where the count and
 * the badge change. add asks ProductUtils to add the product to the cart on the server and raises
 * the count by one once that succeeds. getIconLayout exposes the icon view to callers.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ProductUtils;

/**
 * Floating shopping-cart button with the number of items in the cart. add() puts a product into
 * the cart on the server and counts it.
 */
public class ShopCartView extends FrameLayout {
    private View iconLayout;
    private TextView countTv;
    private int count;

    public ShopCartView(Context context) {
        this(context, null);
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.business_shop_cart_view, this);
        iconLayout = findViewById(R.id.shop_cart_icon_layout);
        countTv = findViewById(R.id.shop_cart_count_tv);
        // The count starts at 0 with the badge hidden.
        setShopCartCount(0);
    }

    public void setShopCartCount(int count) {
        this.count = count;
        // Counts above 99 show as 99+, so 120 displays as 99+. A count of zero or less hides the
        // badge.
        countTv.setText(count > 99 ? "99+" : String.valueOf(count));
        countTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public int getShopCartCount() {
        return count;
    }

    public View getIconLayout() {
        return iconLayout;
    }

    public void add(ProductDetailInfo item) {
        ProductUtils.addShopCart(getContext(), item.getProductId(), new SuccessListener() {
            @Override
            public void success() {
                // The count is read when success arrives, so two quick adds give +2 once both
                // succeed.
                setShopCartCount(count + 1);
            }
        });
    }
}
