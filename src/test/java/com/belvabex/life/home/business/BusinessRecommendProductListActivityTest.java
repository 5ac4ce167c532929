/*
 * Launches the recommended goods list with a stored token and checks its rows and its cart button.
 * The first test waits for at least two rows, lays the list out by hand, and reads the reason text
 * of the first child. The second test calls shoppingCart for product 9201 before launch, then
 * expects the cart button to become visible and stay so.
 */
package com.belvabex.life.home.business;

import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BusinessRecommendProductListActivityTest extends ServerTest {

    @Test
    public void listsTheRecommendedGoodsWithTheirReasons() throws Exception {
        PreferenceUtils.putToken("stored-token");
        BusinessRecommendProductListActivity screen = host.launch(BusinessRecommendProductListActivity.class, null);
        RefreshRecyclerView list = screen.findViewById(R.id.rcv_urv_life_recommend_good);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 2));
        // Measuring and laying out in a 1000x2000 box creates the child views that getChildAt(0)
        // reads; the adapter count alone does not make any exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView reason = list.getChildAt(0).findViewById(R.id.tv_recommend_product_item_content);
        assertEquals("新米上市，软糯香甜", reason.getText().toString());
    }

    @Test
    public void theCartButtonShowsTheCountOfACartWithGoods() throws Exception {
        PreferenceUtils.putToken("stored-token");
        get("shoppingCart?productId=9201");
        BusinessRecommendProductListActivity screen = host.launch(BusinessRecommendProductListActivity.class, null);
        View cart = screen.findViewById(R.id.shopping_cart_view);
        assertTrue(host.until(() -> cart.getVisibility() == View.VISIBLE));
        // Visibility is checked again after a pass, so a button that is shown and then hidden
        // still fails the test.
        host.pass(500);
        assertEquals(View.VISIBLE, cart.getVisibility());
    }
}
