package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.entity.ProductDetailInfo;

/**
 * The floating shopping cart: the cart icon with the number of products in it; hidden while it
 * holds none.
 */
public class ShopCart extends FrameLayout {
    private final ImageView icon;
    private final TextView countView;
    private int count;

    public ShopCart(Context context) {
        this(context, null);
    }

    public ShopCart(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.business_shop_cart);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        countView = new TextView(context);
        countView.setTextSize(10);
        countView.setGravity(Gravity.CENTER);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setShopCartCount(0);
    }

    /** Where the add-to-cart animation ends. */
    public View getIconLayout() {
        return icon;
    }

    /** One more product in the cart: the count goes up and the cart shows. */
    public void add(ProductDetailInfo product) {
        setShopCartCount(count + 1);
    }

    public void setShopCartCount(int count) {
        this.count = Math.max(count, 0);
        countView.setText(String.valueOf(this.count));
        setVisibility(this.count > 0 ? VISIBLE : GONE);
    }
}
