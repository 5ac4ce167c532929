package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertFalse;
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
        // the first page shows the store and scrolls to its end, where the slide moves on
        host.pass(100);
        assertRoom(screen.getWindow().getDecorView(), R.id.store_name_tv, R.id.add_cart_tv, R.id.buy_now_tv);
        // its buttons show their words, and a product with no promotion shows no countdown nor ¥0
        String shown = AppHost.describe(screen);
        for (String word : new String[]{"加入购物车", "立即购买", "进店", "分享", "客服", "¥59.90袋"}) {
            assertTrue(shown, shown.contains(word));
        }
        assertFalse(shown, shown.contains("00:00:00") || shown.contains("¥0"));
        View page = ((ViewGroup) screen.findViewById(R.id.first_layout)).getChildAt(0);
        assertTrue(page.canScrollVertically(1));
        page.scrollTo(0, 100000);
        assertFalse(page.canScrollVertically(1));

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

        // 进店 opens the product's store
        AppHost.forgetTaps();
        screen.findViewById(R.id.enter_the_store_btn).performClick();
        assertTrue(host.until(() -> host.current() instanceof OnlineShoppingActivity));
    }
}
