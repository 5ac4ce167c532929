/*
 * Runs the shopping cart end to end against the server's cart: adding from a product detail,
 * moving on to the order confirmation and ordering, and handling a product with no stock. The
 * first test adds product 9201 through the detail's spec sheet, opens the cart, selects all,
 * submits and places the order; a newly launched cart is then empty. The second fills the cart
 * through the cart API, lowers a count, and deletes a row in edit mode while the out-of-stock row
 * stays listed.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;

import java.util.ArrayList;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopCartActivityTest extends ServerTest {

    @Test
    public void aProductAddedToTheCartIsInTheCartAndGoesOnToTheOrderConfirmation() throws Exception {
        PreferenceUtils.putToken("t-1");
        // The store's own apples open their detail from the stand-in.
        Intent intent = new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "9201");
        SkuProductDetailActivity detail = host.launch(SkuProductDetailActivity.class, intent);
        // Waits for the detail layout to be visible before add-to-cart is tapped.
        assertTrue(host.until(() -> detail.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.add_cart_tv).performClick();
        host.pass(100);
        // The spec sheet is a fragment found by its tag, and its close button must be shown with
        // an image.
        SkuProductShoppingFragment sheet = (SkuProductShoppingFragment) detail.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        assertTrue(sheet.dialogCloseBtn.isShown() && sheet.dialogCloseBtn.getDrawable() != null);
        sheet.confirmTv.performClick();
        TextView badge = detail.findViewById(R.id.product_num_tv);
        // The detail's badge shows 1 once the cart holds the confirmed item.
        assertTrue(host.until(() -> "1".equals(badge.getText().toString())));

        AppHost.forgetTaps();
        detail.findViewById(R.id.shop_cart_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ShopCartActivity));
        ShopCartActivity cart = (ShopCartActivity) host.current();
        RecyclerView stores = cart.findViewById(R.id.lv_shop_cart_main);
        // The cart holds one store row, with the one product just added.
        assertTrue(host.until(() -> stores.getChildCount() == 1));
        View store = stores.getChildAt(0);
        assertEquals("翠苑便利店", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("红富士苹果 5斤装", ((TextView) store.findViewById(R.id.tv_product_name)).getText().toString());

        // Choose-all selects the product, so the total shows 29.90 for the one unit and the
        // freight shows 5.00 on its own line.
        cart.findViewById(R.id.rl_choose_all_bottom_group).performClick();
        host.pass(100);
        assertEquals("¥29.90", cart.tvAllPrice.getText().toString());
        assertEquals("运费：¥5.00", cart.tvAllFrightPrice.getText().toString());
        cart.tvSubmit.performClick();
        // Submitting opens the confirmation with the orders as a serializable extra under
        // OEDER_LIST_INFO: one store, product 9201, count 1.
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity));
        @SuppressWarnings("unchecked")
        ArrayList<OrderListInfo> orders = (ArrayList<OrderListInfo>) host.current().getIntent().getSerializableExtra("OEDER_LIST_INFO");
        assertEquals(1, orders.size());
        assertEquals("9201", orders.get(0).getProductList().get(0).getProductId());
        assertEquals(1, orders.get(0).getProductList().get(0).getBuyCount());

        // 下单: the product ordered leaves the cart
        ProductConfirmActivity confirm = (ProductConfirmActivity) host.current();
        // Gives the confirmation screen a pass before 立即下单 is tapped.
        host.pass(200);
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        ShopCartActivity again = host.launch(ShopCartActivity.class, null);
        // A new cart screen shows its empty-cart group, since the ordered product has left the
        // cart.
        assertTrue(host.until(() -> again.rlNoCartGroup.getVisibility() == View.VISIBLE));
    }

    @Test
    public void listsProductsOutOfStockAsLostAndDeletesTheChosenOnes() throws Exception {
        PreferenceUtils.putToken("t-1");
        CommonService service = RetrofitManager.createService(CommonService.class);
        // Fills the cart over the API: 9203 twice, which shows as one row with count 2, and 9202
        // once, which has no stock and lands in the lost list.
        service.addShoppingCart("9203").execute();
        service.addShoppingCart("9203").execute();
        service.addShoppingCart("9202").execute();
        ShopCartActivity cart = host.launch(ShopCartActivity.class, null);
        ListView lost = cart.findViewById(R.id.lv_shop_lose_main);
        // The lost list and the settleable list are awaited separately. The second wait's result
        // is not asserted.
        assertTrue(host.until(() -> lost.getAdapter().getCount() == 1));
        RecyclerView stores = cart.findViewById(R.id.lv_shop_cart_main);
        host.until(() -> stores.getChildCount() == 1);
        // Two of the washing liquid, one store; the bananas (no stock) can't be settled.
        assertEquals("2", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_product_count)).getText().toString());
        // Minus lowers the count from 2 to 1, and the wait covers the update.
        stores.getChildAt(0).findViewById(R.id.tv_product_minus).performClick();
        assertTrue(host.until(() -> "1".equals(((TextView) stores.getChildAt(0).findViewById(R.id.tv_product_count)).getText().toString())));

        // ler_save switches to edit mode, which shows as the header reading 完成. In this mode
        // tvSubmit deletes the chosen rows.
        cart.findViewById(R.id.ler_save).performClick();
        assertEquals("完成", cart.headRightTv.getText().toString());
        stores.getChildAt(0).findViewById(R.id.iv_product_choose).performClick();
        host.pass(100);
        cart.tvSubmit.performClick();
        // After deletion the settleable list is empty, the lost row remains, and the empty-cart
        // group stays hidden.
        assertTrue(host.until(() -> stores.getAdapter().getItemCount() == 0));
        assertEquals(1, lost.getAdapter().getCount());
        assertEquals(View.GONE, cart.rlNoCartGroup.getVisibility());
    }
}
