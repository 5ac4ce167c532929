/*
 * Searches store 9001's products from the search screen and checks how the results list and the
 * shopping-cart bar respond. Each test types a query, fires the keyboard action to submit it and
 * waits for the results adapter to fill. A stocked product goes into the cart. A product with no
 * stock is refused with a toast. The cart bar stays visible next to the results.
 */
package com.braberel.activity.business;

import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ProductSearchActivityTest extends ServerTest {

    @Test
    public void findsTheStoresProductsByNameAndPutsOneInTheCart() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductSearchActivity screen = host.launch(ProductSearchActivity.class, new Intent().putExtra("storeId", "9001"));
        EditText input = screen.findViewById(R.id.et_search_comm);
        input.setText("苹果");
        AppHost.pressKeyboardAction(input);
        RecyclerView results = screen.findViewById(R.id.result_list);
        // The wait's result is not asserted. If no results arrive, the view-holder lookup on the
        // next line is what fails.
        host.until(() -> results.getAdapter().getItemCount() > 0);
        View item = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("红富士苹果 5斤装", ((TextView) item.findViewById(R.id.tv_product_name)).getText().toString());
        // Exactly one of this store's products matches 苹果.
        assertEquals(1, results.getAdapter().getItemCount());

        item.findViewById(R.id.icon_add_cart).performClick();
        ShopCartView cart = screen.findViewById(R.id.shopping_cart_view);
        // Adding to the cart is not immediate, so the count is awaited before the assertion checks
        // it again.
        host.until(() -> cart.getShopCartCount() == 1);
        assertEquals(1, cart.getShopCartCount());
    }

    @Test
    public void aProductOutOfStockIsNotPutInTheCart() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductSearchActivity screen = host.launch(ProductSearchActivity.class, new Intent().putExtra("storeId", "9001"));
        EditText input = screen.findViewById(R.id.et_search_comm);
        input.setText("香蕉");
        AppHost.pressKeyboardAction(input);
        RecyclerView results = screen.findViewById(R.id.result_list);
        host.until(() -> results.getAdapter().getItemCount() > 0);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_add_cart).performClick();
        // The test uses a fixed pause rather than a condition because the refusal changes no view,
        // it only shows a toast.
        host.pass(1000);
        assertEquals("该商品库存不足", ShadowToast.getTextOfLatestToast());
        // The cart count stays at zero, so nothing was added before the refusal.
        assertEquals(0, ((ShopCartView) screen.findViewById(R.id.shopping_cart_view)).getShopCartCount());
    }

    @Test
    public void theCartStaysOnScreenWithTheResults() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductSearchActivity screen = host.launch(ProductSearchActivity.class, new Intent().putExtra("storeId", "9001"));
        EditText input = screen.findViewById(R.id.et_search_comm);
        input.setText("苹果");
        AppHost.pressKeyboardAction(input);
        RecyclerView results = screen.findViewById(R.id.result_list);
        host.until(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shopping_cart_view).getVisibility());
    }
}
