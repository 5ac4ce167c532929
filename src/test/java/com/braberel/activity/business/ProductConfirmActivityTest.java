/*
 * Covers two order flows. The first builds a product by hand and groups it into per-store orders
 * with Utils.getOrderListInfos. It reads the store's pay types through the retrofit service and
 * launches the confirm screen with them. Placing the order waits for the default address, leads to
 * the checkout counter, and ends with the counter finishing and a dialog saying the order is
 * unpaid. The second reaches the confirm screen through a product page's buy-now dialog and picks
 * an invoice on the invoice screen. It checks that the store line keeps its product and gains the
 * invoice, and that the placed order shows the invoice and a total with freight.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.ServerTest;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.invoice.InvoiceInfoActivity;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductConfirmActivityTest extends ServerTest {

    @Test
    public void placesTheOrderAndLeavesItUnpaidAtTheCheckoutCounter() throws Exception {
        // The token is stored before the direct service call, which runs synchronously through
        // execute().
        PreferenceUtils.putToken("t-1");
        // The store's pay types, read as the product screen reads them before it opens this one.
        SimpleResp<PayTypeResp> payTypes = RetrofitManager.createService(BusinessApiService.class)
                .getPayTypeByObjectId("9001", "1", false).execute().body();
        ProductDetailInfo apples = new ProductDetailInfo();
        apples.setStoreId("9001");
        apples.setStoreName("翠苑便利店");
        apples.setBusId("9001");
        apples.setProductName("红富士苹果 5斤装");
        apples.setProductPrice("29.90");
        apples.setProductUnit("箱");
        apples.setBuyCount(2);
        // false and an empty string are passed as they stand; the result is the list of per-store
        // orders for the one product.
        ArrayList<OrderListInfo> orders = Utils.getOrderListInfos(false, apples, "");
        // The key is spelled OEDER_LIST_INFO, and the pay type list is cast to Serializable so
        // that putExtra accepts it.
        Intent intent = new Intent()
                .putExtra("OEDER_LIST_INFO", orders)
                .putExtra("payType", (Serializable) payTypes.getData().getPayTypeList())
                .putExtra("isGroupBuy", false);
        ProductConfirmActivity screen = host.launch(ProductConfirmActivity.class, intent);

        // Personal payment, online: the one the server offers with the highest weight.
        assertEquals("个人付费 | 线上支付", ((TextView) screen.findViewById(R.id.pay_type)).getText().toString());
        TextView orderButton = screen.findViewById(R.id.tv_order_at_once);
        // The order can be placed once the default address has come.
        assertTrue(host.until(() -> screen.mProductConfirmAddressManager.getMyReceiverAddress() != null));
        assertEquals("翠苑社区1幢1单元101室", screen.mProductConfirmAddressManager.getMyReceiverAddress().getFormatAddress());

        orderButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        CheckoutCounterActivity counter = (CheckoutCounterActivity) host.current();
        // Two boxes at 29.90 each give 59.80, the amount the counter shows.
        assertEquals("¥59.80", ((TextView) counter.findViewById(R.id.tv_order_money)).getText().toString());

        // Paying: the stand-in takes no money, the order stays unpaid and the confirm screen says so.
        android.view.ViewGroup methods = counter.findViewById(R.id.ll_payment_methods);
        methods.getChildAt(1).performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        // Both the counter finishing and the dialog appearing are awaited in one condition, since
        // they follow the payment's answer.
        assertTrue(host.until(() -> counter.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本机替身不收款，订单未支付", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void anInvoiceChosenKeepsTheStoreAndItsProductsAndTheOrderPlacedShowsItAndTheFreight() throws Exception {
        PreferenceUtils.putToken("t-1");
        // A stored user named 张三 supplies the personal invoice title that is checked later.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\"}", UserInfo.class));
        // The washing liquid allows an invoice: bought at once from its page.
        SkuProductDetailActivity detail = host.launch(SkuProductDetailActivity.class, new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "9203"));
        assertTrue(host.until(() -> detail.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.buy_now_tv).performClick();
        // Lets the buy-now dialog fragment appear before it is found by its tag and confirmed.
        host.pass(100);
        ((SkuProductShoppingFragment) detail.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment")).getDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity));
        ProductConfirmActivity screen = (ProductConfirmActivity) host.current();
        ListView stores = screen.findViewById(R.id.recyclerView_products);
        View invoice = stores.getAdapter().getView(0, null, stores).findViewById(R.id.layout_invoice);
        assertEquals(View.VISIBLE, invoice.getVisibility());
        // Tapping the invoice row opens the invoice list; ticking its only entry returns to the
        // confirm screen.
        invoice.performClick();
        assertTrue(host.until(() -> host.current() instanceof InvoiceInfoActivity));
        RecyclerView invoices = host.current().findViewById(R.id.info_recyclerView);
        assertTrue(host.until(() -> invoices.getAdapter().getItemCount() == 1));
        host.pass(100);
        invoices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_invoice_info_cb).performClick();
        assertTrue(host.until(() -> host.current() == screen));
        // One store line remains after returning, and it keeps both the product and the chosen
        // invoice.
        assertEquals(1, stores.getAdapter().getCount());
        OrderListInfo store = (OrderListInfo) stores.getAdapter().getItem(0);
        assertEquals("洗衣液 2kg", store.getProductList().get(0).getProductName());
        assertEquals("张三", store.getLifeOrderInvoice().getInvoiceTitle());

        // One bottle (35.00) is below the store's 50.00 for free delivery: the express costs 5.00.
        MyOrderDetailActivity placed = ProductConfirmStoreViewTest.placeAndOpen(host, screen);
        TextView invoiceInfo = placed.findViewById(R.id.tv_invoice_info);
        assertTrue(host.until(invoiceInfo::isShown));
        assertEquals("待开票|个人普通发票", invoiceInfo.getText().toString());
        // 35.00 for the bottle plus 5.00 freight gives ¥40.00, with the freight repeated in
        // brackets.
        assertEquals("¥40.00（含运费¥5.00）", ((TextView) placed.findViewById(R.id.order_money)).getText().toString());
    }
}
