/*
 * Covers the order list and order detail screens against the test server. Most tests go through
 * orders, which opens the list, waits for a given row count and lays the list out so rows can be
 * read by position. Six rows are listed when a test places nothing and seven after it places one,
 * and the new order then heads the list. Orders are placed as a home repair, as a house repair
 * with a category and a photo, and as a shop purchase, and each is followed into its detail
 * screen. Other tests open a product page from an order line, show a shipped order's logistics and
 * close a past-due pick-up code's mask.
 */
package com.braberel.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.user.view.LoginActivityTest;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.belvabex.xflc.order.OrderQrCodeDialog;
import com.braberel.R;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.braberel.adapter.MyOrderDealAdapter;
import com.braberel.domain.MyOrderInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyOrderActivityTest extends ServerTest {

    @Test
    public void aNullProductLineOfAnOrderIsListedAsAnEmptyRow() {
        // The list holds one null line, and getView must still return a row rather than throw.
        MyOrderDealAdapter lines = new MyOrderDealAdapter(RuntimeEnvironment.getApplication(), Arrays.asList((MyOrderInfo) null), "1");
        assertTrue(lines.getView(0, null, new android.widget.ListView(RuntimeEnvironment.getApplication())) != null);
    }

    @Test
    public void listsTheUsersOrdersAndOpensOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // Six orders are listed for this token: row 0 is unpaid, and row 1 is a report, which has
        // no action button.
        RefreshRecyclerView list = orders(6);
        View unpaid = list.getLayoutManager().findViewByPosition(0);
        assertEquals("(SO2026121700001)", text(unpaid, R.id.tv_serial_number));
        assertEquals("翠苑生鲜", text(unpaid, R.id.tv_subject_name));
        assertEquals("支付", text(unpaid, R.id.tv_btn));
        assertEquals("请在15分钟内完成支付", text(unpaid, R.id.tv_pay_remain_time));
        View report = list.getLayoutManager().findViewByPosition(1);
        assertEquals("家电维修", text(report, R.id.tv_subject_name));
        assertEquals(View.GONE, report.findViewById(R.id.tv_btn).getVisibility());
        // A width above zero shows that each view was given room in the laid-out row, not only
        // that its text was set.
        for (View shown : new View[]{unpaid.findViewById(R.id.tv_serial_number), unpaid.findViewById(R.id.tv_order_money), unpaid.findViewById(R.id.tv_btn), unpaid.findViewById(R.id.tv_pay_remain_time), report.findViewById(R.id.tv_order_status)}) {
            assertTrue(shown.getWidth() > 0);
        }

        unpaid.performClick();
        // The detail shows the order number without the brackets the list row wraps it in.
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity
                && "SO2026121700001".equals(((TextView) host.current().findViewById(R.id.tv_order_no)).getText().toString())));
    }

    @Test
    public void aProductLineOpensItsProductPageFromTheListAndFromTheOrdersDetail() throws Exception {
        PreferenceUtils.putToken("stored-token");
        View unpaid = orders(6).getLayoutManager().findViewByPosition(0);
        // The product page opened from the row must show the line's price and carry both the order
        // id and the product id, checked together as one 8101|5001 string.
        tap(unpaid, "有机青菜");
        assertTrue(host.until(() -> host.current() instanceof SkuProductDetailActivity && AppHost.describe(host.current()).contains("¥29.00份")));
        assertEquals("8101|5001", host.current().getIntent().getStringExtra("orderId") + "|" + host.current().getIntent().getStringExtra("productId"));
        host.current().finish();
        AppHost.forgetTaps();
        unpaid.performClick();
        // The detail's calls are waited out and 100 ms more is passed so its product lines are
        // filled before the same name is tapped inside lv_order_item.
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity && AppHost.callsEnded()));
        host.pass(100);
        AppHost.forgetTaps();
        tap(host.current().findViewById(R.id.lv_order_item), "有机青菜");
        assertTrue(host.until(() -> host.current() instanceof SkuProductDetailActivity && AppHost.describe(host.current()).contains("¥29.00份")));
        assertEquals("8101|5001", host.current().getIntent().getStringExtra("orderId") + "|" + host.current().getIntent().getStringExtra("productId"));
    }

    /** Taps where the text stands: the first view there that takes taps, the text's own or one holding it. */
    private static void tap(View root, String text) {
        // WorkRoomActivityTest.shown finds the view showing the text, and the loop then climbs
        // through parents until one is clickable, so a tap on a plain label lands on the row or
        // button holding it.
        View view = WorkRoomActivityTest.shown(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        // performClick returns true only when a click listener ran, and a zero height would mean
        // the view has no room on screen; the text names the failing case.
        assertTrue(text, view.getHeight() > 0 && view.performClick());
    }

    @Test
    public void aRepairReportedFromHomeIsListedWithItsRemarkInTheReportersOrdersAlone() throws Exception {
        // The first user is logged in, and the repair order is placed straight from the confirm
        // screen with a remark and no photos.
        LoginActivityTest.logIn(host, "13800000001");
        MyReceiverAddress address = new Gson().fromJson("{\"addrId\":\"3001\",\"formatAddress\":\"翠苑社区1幢1单元101室\"}", MyReceiverAddress.class);
        OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class, new Intent().putExtra("address", address)
                .putExtra("subCommunityId", "8001").putExtra("subjectName", "物业报修").putExtra("orderRemark", "厨房水龙头漏水"));
        confirm.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));

        // There are now seven rows against six in tests that place nothing, and the new repair
        // heads the list with its subject and remark.
        View row = orders(7).getLayoutManager().findViewByPosition(0);
        assertEquals("物业报修", text(row, R.id.tv_subject_name));
        assertEquals("厨房水龙头漏水", text(row, R.id.tv_item_remark));
        // 李四's 我的订单 keeps his own orders (none), without 张三's
        LoginActivityTest.logIn(host, "13800000002");
        MyOrderActivity his = host.launch(MyOrderActivity.class, null);
        // The second user's list ends on its empty-state text with no rows, so the first user's
        // order is not shown to others.
        assertTrue(host.until(() -> AppHost.describe(his).contains("暂无数据")));
        assertEquals(0, ((RefreshRecyclerView) his.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void aHouseRepairsDetailShowsItsCategoryAndItsPicture() throws Exception {
        // placed, the app goes home, which asks for these
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivityTest.logIn(host, "13800000001");
        // A real 300 by 400 JPEG is written to the cache so the order has a photo file to send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MyReceiverAddress address = new Gson().fromJson("{\"addrId\":\"3001\",\"formatAddress\":\"翠苑社区1幢1单元101室\"}", MyReceiverAddress.class);
        OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class, new Intent().putExtra("address", address)
                .putExtra("subCommunityId", "7131").putExtra("subjectName", "报事报修").putExtra("categoryMappingId", "9102")
                .putExtra("orderRemark", "阳台门关不上").putExtra("paths", new ArrayList<>(Arrays.asList(photo.getPath()))));
        confirm.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));

        orders(7).getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity && host.current().findViewById(R.id.repair_area).isShown()));
        // the category chosen (门窗维修) and the one picture sent, once
        String report = ((TextView) host.current().findViewById(R.id.repair_content)).getText().toString();
        // The content starts with the category name between # marks, followed by the remark.
        assertTrue(report, report.startsWith("#门窗维修#阳台门关不上"));
        ListAdapter pictures = ((GridView) host.current().findViewById(R.id.confirm_pic)).getAdapter();
        // Exactly one picture is listed, and its name ends with a hyphen and the photo's file
        // name, so the photo was sent once under a prefixed name.
        assertTrue(pictures.getCount() == 1 && String.valueOf(pictures.getItem(0)).endsWith("-leak.jpg"));
    }

    @Test
    public void aPlacedOrderIsListedAndItsDetailOpensTheCheckoutUnpaid() throws Exception {
        PreferenceUtils.putToken("t-1");
        // The pay-type list is fetched with a direct synchronous service call and passed in, so
        // the confirm screen gets the pay types the server offers.
        SimpleResp<PayTypeResp> payTypes = RetrofitManager.createService(BusinessApiService.class)
                .getPayTypeByObjectId("9001", "1", false).execute().body();
        ProductDetailInfo apples = new ProductDetailInfo();
        apples.setStoreId("9001");
        apples.setBusId("9001");
        apples.setProductName("红富士苹果 5斤装");
        apples.setProductPrice("29.90");
        apples.setProductUnit("箱");
        apples.setBuyCount(2);
        // Two boxes at 29.90 make the 59.80 total that the checkout later shows.
        ArrayList<OrderListInfo> placed = Utils.getOrderListInfos(false, apples, "");
        ProductConfirmActivity confirm = host.launch(ProductConfirmActivity.class, new Intent().putExtra("OEDER_LIST_INFO", placed)
                .putExtra("payType", (Serializable) payTypes.getData().getPayTypeList()).putExtra("isGroupBuy", false));
        // After a pause, the order button is waited on until it is enabled and then tapped;
        // placing the order opens the checkout.
        host.pass(300);
        assertTrue(host.until(() -> confirm.findViewById(R.id.tv_order_at_once).isEnabled()));
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));

        // The new shop order heads the list of seven, unpaid, with its pay button and the
        // 15-minute payment notice.
        View row = orders(7).getLayoutManager().findViewByPosition(0);
        assertEquals("翠苑便利店", text(row, R.id.tv_subject_name));
        assertEquals("支付", text(row, R.id.tv_btn));
        assertEquals("请在15分钟内完成支付", text(row, R.id.tv_pay_remain_time));
        row.performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity
                && host.current().findViewById(R.id.btn_middle).getVisibility() == View.VISIBLE));
        AppHost.forgetTaps();
        // The detail's middle button reopens the checkout for the unpaid order at 29.90 × 2 =
        // ¥59.80.
        host.current().findViewById(R.id.btn_middle).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        assertEquals("¥59.80", ((TextView) host.current().findViewById(R.id.tv_order_money)).getText().toString());
    }

    @Test
    public void aShippedOrdersDeliveryButtonOpensItsDetailWithItsLogistics() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // Row 3 is a shipped order, and its delivery button must have width before it is tapped.
        View shipped = orders(6).getLayoutManager().findViewByPosition(3);
        assertEquals("物流查询", text(shipped, R.id.tv_query_delivery));
        assertTrue(shipped.findViewById(R.id.tv_query_delivery).getWidth() > 0);
        shipped.findViewById(R.id.tv_query_delivery).performClick();
        // The detail must show this order's number and at least one logistics entry.
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity
                && "SO2026120800004".equals(((TextView) host.current().findViewById(R.id.tv_order_no)).getText().toString())
                && ((RecyclerView) host.current().findViewById(R.id.lv_delivery_list)).getAdapter().getItemCount() > 0));
    }

    /**
     * Opens a fresh order list, waits for exactly count rows, then measures and lays the list out
     * at 1080 by 8000 pixels. RecyclerView has no row views to find by position until it is laid
     * out, and the tall height gives room for many rows at once.
     */
    private RefreshRecyclerView orders(int count) throws Exception {
        MyOrderActivity screen = host.launch(MyOrderActivity.class, null);
        RefreshRecyclerView list = screen.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == count));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    @Test
    public void aPastDueCodesMaskShowsOverItAndClosesIt() throws Exception {
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "8101"));
        // The code dialog is shown directly for order 8101; its mask must be visible with an
        // image, and tapping the mask dismisses the dialog.
        Dialog code = OrderQrCodeDialog.ShowOrderQrCodeDialog(detail, "8101", 2);
        ImageView mask = code.findViewById(R.id.iv_meng_ban);
        assertTrue(mask.isShown() && mask.getDrawable() != null);
        mask.performClick();
        assertFalse(code.isShowing());
    }

    /**
     * Reads the text of a TextView found by id within a row; a missing id or a view that is not a
     * TextView throws and fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
