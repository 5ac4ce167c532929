/*
 * Covers giving a product to someone else. The first test starts from product detail, goes through
 * the spec sheet to the confirmation screen, places the order, cross-checks it in the server's
 * order list, and pays at the checkout counter. The refused payment must bring the user back to
 * the confirmation screen with a dialog. The second test launches the confirmation screen with a
 * product that offers an invoice, picks one in InvoiceInfoActivity, and checks the invoice row.
 */
package com.braberel.activity.server.give;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.ProductShopCartView;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.host.ServerTest;
import com.braberel.net.service.OrderService;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.invoice.InvoiceInfoActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiveOthersConfirmActivityTest extends ServerTest {

    @Test
    public void givesTheProductAndLeavesTheOrderUnpaidAtTheCheckoutCounter() throws Exception {
        // The token is stored before any screen opens.
        PreferenceUtils.putToken("t-1");
        SkuProductDetailActivity detail = host.launch(SkuProductDetailActivity.class,
                new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "7001"));
        // The detail layout becoming visible shows that product 7001 has loaded.
        assertTrue(host.until(() -> detail.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        // The detail's "give to a friend" action, then the spec sheet's confirm.
        ((ProductShopCartView) detail.findViewById(R.id.product_shop_card_view)).buyNow(true);
        host.pass(100);
        // findFragmentByTag returns null if the sheet has not yet been committed under this tag,
        // and the next line would then throw.
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        sheet.getDialog().findViewById(R.id.confirm_tv).performClick();

        assertTrue(host.until(() -> host.current() instanceof GiveOthersConfirmActivity));
        GiveOthersConfirmActivity screen = (GiveOthersConfirmActivity) host.current();
        assertEquals("翠苑便利店", text(screen, R.id.confirm_title));
        assertEquals("五常大米 10斤装", text(screen, R.id.order_item_name));
        assertEquals("¥49.90", text(screen, R.id.order_item_price));
        assertEquals("x1", text(screen, R.id.order_item_count));
        // The product offers no invoice.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_invoice).getVisibility());

        // Ordering places the order on the server and opens the checkout counter.
        screen.findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        CheckoutCounterActivity counter = (CheckoutCounterActivity) host.current();
        assertEquals("¥49.90", text(counter, R.id.tv_order_money));

        // The server holds the gift order, the user's and unpaid.
        String orderId = counter.getIntent().getStringExtra("orderId");
        // A synchronous Retrofit call on the test thread reads page 1 with size 50, so the new
        // order must appear among the first 50. body() is null on an error response.
        List<ServerOrderInfo> orders = RetrofitManager.createService(OrderService.class)
                .getUserOrderList(1, 50).execute().body().getData().getResultList();
        ServerOrderInfo placed = null;
        // A linear scan over the orders; if the id appears twice, the last match wins.
        for (ServerOrderInfo order : orders) {
            if (orderId.equals(order.getOrderId())) placed = order;
        }
        assertNotNull(placed);
        // Store 9001 matches the product's store, and the status must be 0.
        assertEquals("9001", placed.getStoreId());
        assertEquals(0, placed.getOrderStatus());

        // Paying: the stand-in takes no money; the confirm screen says the order is unpaid.
        ViewGroup methods = counter.findViewById(R.id.ll_payment_methods);
        // Child 1 is the first online method, because the wallet row sits at index 0.
        methods.getChildAt(1).performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        // Both must hold: the counter finishing, and a dialog being shown afterwards on the screen
        // it returns to.
        assertTrue(host.until(() -> counter.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本机替身不收款，订单未支付", shadowOf(dialog).getMessage().toString());
        assertTrue(host.current() instanceof GiveOthersConfirmActivity);
    }

    @Test
    public void theInvoiceChosenFillsTheInvoiceRow() throws Exception {
        PreferenceUtils.putToken("t-1");
        // A full user with name, mobile, community and org is stored, since this test skips the
        // detail flow.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"mobileNum\":\"13800000001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        // The extras the product screen gives a gift of a product that offers an invoice.
        ProductDetailInfo rice = new ProductDetailInfo();
        // storeId and busId are both set to 9001.
        rice.setStoreId("9001");
        rice.setStoreName("翠苑便利店");
        rice.setBusId("9001");
        rice.setProductName("五常大米 10斤装");
        rice.setProductPrice("49.90");
        rice.setProductPayPrice("49.90");
        rice.setBuyCount(1);
        // setIsInvoice(1) is what shows the invoice row here; in the first test the row was GONE.
        rice.setIsInvoice(1);
        // The product travels as the "productInfo" extra, with isGroupBuy false.
        GiveOthersConfirmActivity screen = host.launch(GiveOthersConfirmActivity.class,
                new Intent().putExtra("productInfo", rice).putExtra("isGroupBuy", false));
        // Before any choice, the row shows the please-choose prompt.
        assertEquals("请选择发票", text(screen, R.id.tv_invoice));

        screen.findViewById(R.id.layout_invoice).performClick();
        assertTrue(host.until(() -> host.current() instanceof InvoiceInfoActivity));
        InvoiceInfoActivity invoices = (InvoiceInfoActivity) host.current();
        RecyclerView list = invoices.findViewById(R.id.info_recyclerView);
        // The server offers exactly one invoice title, so the count is polled.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        // The pass lets the holder be bound; findViewHolderForAdapterPosition returns null for a
        // position not laid out.
        host.pass(100);
        // Checking the box picks that invoice and returns to the confirmation screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_invoice_info_cb).performClick();

        assertTrue(host.until(() -> host.current() == screen));
        // The row then shows the chosen invoice's type.
        assertEquals("个人普通发票", text(screen, R.id.tv_invoice));
    }

    /**
     * Reads a TextView's text by id, accepting any activity, so both the confirmation screen and
     * the counter can use it.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
