/*
 * Drives the order confirmation screen for one order through its delivery-type dialog, its
 * serve-time dialog and its pick-up address list, then places the order and checks what the order
 * detail shows. Each test logs in with a token, builds the order list and launches
 * ProductConfirmActivity through confirm, which first fetches the pay types over the API so the
 * screen starts with them. Dialogs opened by taps are read back through Robolectric's
 * latest-dialog shadow. host.pass runs between a dialog button and the label assertion that
 * follows it. placeAndOpen carries a confirmed screen on to the checkout and then to the new
 * order's detail.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductConfirmStoreViewTest extends ServerTest {

    /**
     * Fetches the pay types for object 9001 synchronously and sends them with the orders. The cast
     * picks the Serializable overload of putExtra, so a pay-type list that is not Serializable at
     * run time throws here. The orders go under OEDER_LIST_INFO, the same key the cart's launch of
     * this screen carries in ShopCartActivityTest.
     */
    private ProductConfirmActivity confirm(ArrayList<OrderListInfo> orders, Intent intent) throws Exception {
        SimpleResp<PayTypeResp> payTypes = RetrofitManager.createService(BusinessApiService.class)
                .getPayTypeByObjectId("9001", "1", false).execute().body();
        intent.putExtra("OEDER_LIST_INFO", orders).putExtra("payType", (Serializable) payTypes.getData().getPayTypeList());
        return host.launch(ProductConfirmActivity.class, intent);
    }

    @Test
    public void aProductWithSeveralDeliveryTypesIsPickedUpAtTheChosenTime() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductDetailInfo apples = RetrofitManager.createService(BusinessApiService.class)
                .getProductDetail("9201", "", "").execute().body().getData();
        // The order list is built from the fetched detail, so its buy count is set to one first.
        apples.setBuyCount(1);
        ProductConfirmActivity screen = confirm(Utils.getOrderListInfos(false, apples, ""), new Intent());
        TextView logistics = screen.findViewById(R.id.tv_logistics);
        // Waits for the delivery-type label to be shown, so the tap below lands on a laid-out
        // view.
        assertTrue(host.until(() -> logistics.isShown()));

        logistics.performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // The product offers two delivery types: index 1 is 到店自提, pick-up at the store, and index
        // 0 is 快递, as the second test shows.
        assertEquals(2, types.getListView().getAdapter().getCount());
        assertEquals("到店自提", types.getListView().getAdapter().getItem(1).toString());
        // Checking an item changes nothing on its own: the positive button commits it, and the
        // label is read only after host.pass.
        shadowOf(types).clickOnItem(1);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        assertEquals("到店自提", logistics.getText().toString());

        // The store's pick-up serve times come from the stand-in.
        screen.findViewById(R.id.order_require_time).performClick();
        // The time dialog may open later, so the wait is for a dialog other than the delivery-type
        // one, which is still held as the latest. Its positive button then accepts the slot the
        // dialog starts on.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != types));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        // The accepted slot is the store's pick-up hour, 17:00-18:00. The parking test expects the
        // following hour.
        assertEquals("2026-12-18 17:00-18:00", ((TextView) screen.findViewById(R.id.order_require_time)).getText().toString());

        // The order placed names its pick-up address and its online payment.
        screen.findViewById(R.id.tv_self_view).performClick();
        // The self-pick row opens the address list. Its first row is chosen, and that must return
        // to this same screen instance before ordering.
        assertTrue(host.until(() -> host.current() instanceof ProductSelfAddressActivity));
        RecyclerView places = host.current().findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> places.findViewHolderForAdapterPosition(0) != null));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.until(() -> host.current() == screen));
        MyOrderDetailActivity detail = placeAndOpen(host, screen);
        TextView pickUp = detail.findViewById(R.id.order_delivery_address);
        assertTrue(host.until(() -> pickUp.isShown()));
        // The detail puts 自提地址 before the chosen pick-up address and reports the payment as
        // personal and online.
        assertEquals("自提地址：翠苑路2号翠苑便利店", pickUp.getText().toString());
        assertEquals("个人付费 | 线上支付", ((TextView) detail.findViewById(R.id.pay_style)).getText().toString());
    }

    /**
     * Checks the delivery dialog's selection across openings: a choice that was cancelled must not
     * carry into the next dialog.
     */
    @Test
    public void aDeliveryTypeTappedButCancelledIsNotTheOneConfirmedNextTime() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductDetailInfo apples = RetrofitManager.createService(BusinessApiService.class)
                .getProductDetail("9201", "", "").execute().body().getData();
        apples.setBuyCount(1);
        ProductConfirmActivity screen = confirm(Utils.getOrderListInfos(false, apples, ""), new Intent());
        TextView logistics = screen.findViewById(R.id.tv_logistics);
        assertTrue(host.until(() -> logistics.isShown()));
        logistics.performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(first).clickOnItem(0);
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        // Item 0, committed with the positive button, sets the label to 快递.
        assertEquals("快递", logistics.getText().toString());

        logistics.performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(types).clickOnItem(1);
        // Item 1 is checked, but the negative button cancels it, so the label keeps 快递.
        types.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.pass(100);

        logistics.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // No item is checked this time. Pressing positive confirms whatever the dialog starts on,
        // which must still be item 0 and not the cancelled item 1.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        assertEquals("快递", logistics.getText().toString());
    }

    /**
     * Builds the order by hand: a parking card at store 9301 in sub-community 2001 with on-site
     * time open. The intent flags it as both an order and a park order.
     */
    @Test
    public void aParkingCardOrderTakesTheCommunitysServeTime() throws Exception {
        PreferenceUtils.putToken("t-1");
        ProductDetailInfo card = new ProductDetailInfo();
        card.setProductName("月卡");
        card.setBuyCount(1);
        OrderListInfo order = new OrderListInfo();
        order.setStoreId("9301");
        order.setStoreName("翠苑社区停车场");
        order.setSubCommunityId("2001");
        order.setOnsiteIsOpenTime(1);
        order.setProductList(new ArrayList<>(java.util.Collections.singletonList(card)));
        ArrayList<OrderListInfo> orders = new ArrayList<>(java.util.Collections.singletonList(order));
        ProductConfirmActivity screen = confirm(orders, new Intent().putExtra("isOrder", true).putExtra("isParkOrder", true));

        screen.findViewById(R.id.order_require_time).performClick();
        // A non-null check is enough because this test opens no earlier dialog.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        // As the test's name says, the slot is the community's serve time: 18:00-19:00, one hour
        // later than the store pick-up slot in the first test.
        assertEquals("2026-12-18 18:00-19:00", ((TextView) screen.findViewById(R.id.order_require_time)).getText().toString());
    }

    /** 立即下单 on the confirmation: the order placed waits unpaid at the checkout; its detail is opened. */
    public static MyOrderDetailActivity placeAndOpen(AppHost host, android.app.Activity screen) throws Exception {
        // AppHost.forgetTaps runs before 立即下单, as it does before the other taps in these tests
        // that follow earlier ones.
        AppHost.forgetTaps();
        screen.findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        // The checkout screen's intent carries the new order's id. The detail screen is launched
        // directly with that id, not reached through navigation.
        return host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", host.current().getIntent().getStringExtra("orderId")));
    }
}
