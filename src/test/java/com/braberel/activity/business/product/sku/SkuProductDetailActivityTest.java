package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SkuProductDetailActivityTest extends ServerTest {

    @Test
    public void choosesTheSpecAndAddsTheProductToTheCart() throws Exception {
        PreferenceUtils.putToken("t-1");
        Intent intent = new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "7001");
        SkuProductDetailActivity screen = host.launch(SkuProductDetailActivity.class, intent);
        assertTrue(host.until(() -> screen.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        TextView badge = screen.findViewById(R.id.product_num_tv);
        assertEquals(View.GONE, badge.getVisibility());

        screen.findViewById(R.id.add_cart_tv).performClick();
        host.pass(100);
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        SkuProductShoppingFragment shopping = (SkuProductShoppingFragment) sheet;
        // The sheet shows the product's spec, price and stock from the server.
        assertEquals("10斤装", shopping.propertyTipTv.getText().toString());
        assertEquals("库存20件", shopping.stockTv.getText().toString());
        shopping.confirmTv.performClick();

        // The server now holds one cart item, and the detail's cart badge counts it.
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());
    }
}
