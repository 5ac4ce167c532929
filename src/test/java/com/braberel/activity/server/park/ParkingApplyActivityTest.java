/*
 * Drives a parking card application from the apply screen to the order: choosing a car port or a
 * ground area, the months, plates and terms, and what the order then carries into the order
 * confirmation, 我的订单, the parking records and their detail, plus an English renewal. Before each
 * test the router's entry for the order confirmation is pointed at OrderProbe, so next() lands on
 * a bare activity whose intent extras the test reads. Tests that need the real
 * ProductConfirmActivity launch it themselves with those extras. next() waits out the next
 * button's guard before every tap, and findRecycler digs the list out of the chooser screens.
 */
package com.braberel.activity.server.park;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.braberel.R;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.belvabex.user.view.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.braberel.activity.server.park.ParkingCardActivityTest.layOut;
import static com.braberel.activity.server.park.ParkingCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingApplyActivityTest extends ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void applyingForACardTakesACarPortOfTheServerAndThePlatesAndTerms() throws Exception {
        Intent intent = new Intent().putExtra("subCommunityId", "2001");
        final ParkingApplyActivity apply = host.launch(ParkingApplyActivity.class, intent);
        // The community rents both kinds: car ports (chosen first) and ground areas.
        assertTrue(host.until(() -> apply.findViewById(R.id.tv_parking_area).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_parking_no).getVisibility());
        assertEquals("选择车位", ((TextView) apply.findViewById(R.id.tv_select_type)).getText().toString());
        // the chooser takes the rest of the word's row
        OrgChooseCityActivityTest.layOut(apply);
        assertTrue(apply.findViewById(R.id.tv_car_parking_address).getWidth() > 0);

        apply.findViewById(R.id.tv_car_parking_address).performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkingChooseAddressActivity));
        // R.id.recycler_view may be the list itself or a view holding it; findRecycler handles
        // both.
        final RecyclerView ports = findRecycler(host.current().findViewById(R.id.recycler_view));
        // At least 3, since only the first rows are used and the server may list more.
        assertTrue(host.until(() -> ports.getAdapter().getItemCount() >= 3));
        layOut(ports);
        assertEquals("B1-023", text(ports.getChildAt(0), R.id.tv_detail_address));
        ports.getChildAt(0).findViewById(R.id.tv_detail_address).performClick();
        assertTrue(host.until(() -> host.current() == apply));

        assertEquals("B1-023", ((TextView) apply.findViewById(R.id.tv_car_parking_address)).getText().toString());
        // With one month chosen, the first money is the port's monthly rate, ¥300/月.
        assertEquals("¥300/月", ((TextView) apply.findViewById(R.id.tv_parking_first_money)).getText().toString());
        // Running the looper for 50 ms lets the double-tap guard of the bound views open again
        // after the row tap, so the plus tap counts.
        host.pass(50);
        apply.findViewById(R.id.btn_parking_plus).performClick();
        // The count goes from 1 to 2 and later reaches the order as buyCount 2.
        assertEquals("2", ((TextView) apply.findViewById(R.id.tv_parking_count)).getText().toString());
        // the months' info icon and the start date's close icon show their art and do their jobs
        ImageView info = apply.findViewById(R.id.iv_info);
        assertTrue(info.isShown() && info.getDrawable() != null);
        AppHost.forgetTaps();
        info.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.forgetTaps();
        apply.findViewById(R.id.relative_start_time).performClick();
        host.pass(50);
        // The start date chooser is a DialogFragment added under the tag "number"; its Dialog
        // holds img_close.
        Dialog date = ((DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("number")).getDialog();
        ImageView close = date.findViewById(R.id.img_close);
        assertTrue(close.isShown() && close.getDrawable() != null);
        AppHost.forgetTaps();
        close.performClick();
        // Closed without a choice, the start date keeps its default, which the order later carries
        // as today at 00:00:00.
        assertFalse(date.isShowing());

        // Without a plate, and then without the terms, the order doesn't go on.
        next(apply);
        // The plate check comes before the terms check, so this toast is the plate's.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ParkCarNumberView plates = apply.findViewById(R.id.parkCarNumberView);
        RecyclerView tiles = plates.findViewById(R.id.recyclerView);
        layOut(tiles);
        // The first tile opens the plate entry; tv_sure then adds the typed plate to the view's
        // list.
        tiles.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.parkCarNumberAddView).getVisibility());
        ((EditText) apply.findViewById(R.id.et_car_number)).setText("浙A12345");
        apply.findViewById(R.id.tv_sure).performClick();
        assertEquals("[浙A12345]", plates.getCarNumbers().toString());
        next(apply);
        assertEquals("请先阅读并同意停车服务条款", ShadowToast.getTextOfLatestToast());

        host.pass(50);
        // pass(50) again lets the guard open before the terms tap.
        apply.findViewById(R.id.park_protocol_pr).performClick();
        next(apply);
        // The parking lot's business and its pay types come from the server; then the order
        // goes to the order confirmation (the shopping part's screen, stood in for by OrderProbe).
        assertTrue(host.until(() -> host.current() instanceof OrderProbe));
        Bundle sent = host.current().getIntent().getExtras();
        assertTrue(sent.getBoolean("isParkOrder"));
        // "OEDER_LIST_INFO" is the key as the extras spell it; it holds a list with one order for
        // the lot.
        OrderListInfo order = ((List<OrderListInfo>) sent.getSerializable("OEDER_LIST_INFO")).get(0);
        // 9301 is the lot's business id, while S01 and R023 below are the chosen port's suit and
        // room.
        assertEquals("9301", order.getBusId());
        ProductDetailInfo product = order.getProductList().get(0);
        assertEquals("[浙A12345]", product.getCarLicenceList().toString());
        assertEquals(2, product.getBuyCount());
        assertEquals("S01", product.getCarParkSuitId());
        assertEquals("R023", product.getRoomNumId());
        // The expected start is today's date from the same formatter followed by midnight, because
        // the start date was left unchanged.
        assertEquals(Utils.getStrByLong(System.currentTimeMillis()) + " 00:00:00", product.getStartTime());
        // The confirmation shows the card's price with one ¥.
        ProductConfirmActivity confirm = host.launch(ProductConfirmActivity.class, new Intent().putExtras(sent));
        ListView stores = confirm.findViewById(R.id.recyclerView_products);
        // getView(0, null, parent) builds a row without layout: first the store's row, then the
        // first item of its own ListView.
        ListView items = stores.getAdapter().getView(0, null, stores).findViewById(R.id.ll_confirm_item);
        assertEquals("¥300/月", text(items.getAdapter().getView(0, null, items), R.id.order_item_price));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGroundAreaIsChosenFromItsRowAndAppliedFor() throws Exception {
        ParkingApplyActivity apply = host.launch(ParkingApplyActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        assertTrue(host.until(() -> apply.findViewById(R.id.tv_parking_area).getVisibility() == View.VISIBLE));
        // Tapping the area tab switches the chooser to ground areas; pass(50) lets the screen
        // update its labels.
        apply.findViewById(R.id.tv_parking_area).performClick();
        host.pass(50);
        assertEquals("选择区域", ((TextView) apply.findViewById(R.id.tv_select_type)).getText().toString());
        TextView chooser = apply.findViewById(R.id.tv_car_parking_address);
        OrgChooseCityActivityTest.layOut(apply);
        // Before a choice the chooser has no text, only the hint 请选择, yet it still takes its
        // width.
        assertTrue(chooser.getWidth() > 0 && "请选择".contentEquals(chooser.getHint()));
        chooser.performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkingChooseAreaActivity));
        RecyclerView areas = findRecycler(host.current().findViewById(R.id.recycler_view));
        assertTrue(host.until(() -> areas.getAdapter().getItemCount() >= 1));
        layOut(areas);
        areas.getChildAt(0).findViewById(R.id.tv_detail_address).performClick();
        assertTrue(host.until(() -> host.current() == apply));
        assertEquals("地面A区", chooser.getText().toString());

        orderWithPlate(apply, "浙A12345");
        OrderListInfo order = ((List<OrderListInfo>) host.current().getIntent().getSerializableExtra("OEDER_LIST_INFO")).get(0);
        // A ground area carries a list of room ids, here two, rather than the single roomNumId a
        // car port gives.
        assertEquals("[G001, G002]", order.getProductList().get(0).getRoomNumIdList().toString());
    }

    @Test
    public void aCardOrderedIsKeptAsTheLotsWithItsCardInMyOrdersAndTheParkingRecords() throws Exception {
        ParkingApplyActivity apply = host.launch(ParkingApplyActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        assertTrue(host.until(() -> apply.findViewById(R.id.tv_parking_area).getVisibility() == View.VISIBLE));
        apply.findViewById(R.id.tv_car_parking_address).performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkingChooseAddressActivity));
        RecyclerView ports = findRecycler(host.current().findViewById(R.id.recycler_view));
        assertTrue(host.until(() -> ports.getAdapter().getItemCount() >= 3));
        layOut(ports);
        // Child 1 is the port B1-024, which every later screen must show.
        ports.getChildAt(1).findViewById(R.id.tv_detail_address).performClick();
        assertTrue(host.until(() -> host.current() == apply));
        orderWithPlate(apply, "浙A66666");
        // putExtras(Intent) copies the probe's extras into the confirmation's intent.
        ProductConfirmActivity confirm = host.launch(ProductConfirmActivity.class, new Intent().putExtras(host.current().getIntent()));
        // The order button turns enabled only after the confirmation has loaded what it needs, so
        // it is polled.
        assertTrue(host.until(() -> confirm.findViewById(R.id.tv_order_at_once).isEnabled()));
        // order_require_time opens an AlertDialog whose positive button accepts its choice before
        // ordering.
        confirm.findViewById(R.id.order_require_time).performClick();
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pass(100);
        AppHost.forgetTaps();
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // Reaching the checkout counter marks the order as placed; it is not paid, so it shows as
        // unpaid below.
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));

        // 我的订单: the lot's order with its card (slot, plates and period, price), opening to its detail.
        MyOrderActivity orders = host.launch(MyOrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.recycle_view);
        // Seven orders in all, with the new one first as row 0.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 7));
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("翠苑社区停车场", text(row, R.id.tv_subject_name));
        ListView card = row.findViewById(R.id.lv_order_item);
        View item = card.getAdapter().getView(0, null, card);
        String today = Utils.getStrByLong(System.currentTimeMillis());
        assertEquals("B1-024", text(item, R.id.order_item_name));
        // The SKU joins the plate, the start date and " 至 " before the end; only the part up to
        // today is checked.
        assertTrue(text(item, R.id.order_item_sku).startsWith("浙A66666 " + today + " 至 "));
        assertEquals("300.00/月", text(item, R.id.order_item_price));
        row.performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity
                && "翠苑社区停车场".equals(((TextView) host.current().findViewById(R.id.order_name)).getText().toString())));
        ListView detail = host.current().findViewById(R.id.lv_order_item);
        assertEquals("B1-024", text(detail.getAdapter().getView(0, null, detail), R.id.order_item_name));
        // It has no receiving address: it names the user who placed it.
        assertEquals("张三", text(host.current().findViewById(R.id.layout_name), R.id.tv_order_user_name));
        assertEquals("13800000001", text(host.current().findViewById(R.id.layout_name), R.id.tv_order_user_phone));

        // The parking records, the card screen's 申请记录, list it, unpaid, with its slot, plates and period.
        ParkingCardActivity cards = host.launch(ParkingCardActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        AppHost.forgetTaps();
        // WorkRoomActivityTest.shown finds the shown view reading 申请记录 on the card screen.
        WorkRoomActivityTest.shown(cards.getWindow().getDecorView(), "申请记录").performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkHistoryActivity));
        ParkHistoryActivity records = (ParkHistoryActivity) host.current();
        RecyclerView current = ((ParkHistoryFragment) records.getSupportFragmentManager().getFragments().get(0)).recycleView;
        // Three current records: the two shipped ones and the new one, which comes first.
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 3));
        layOut(current);
        View kept = current.getChildAt(0);
        assertEquals("B1-024", text(kept, R.id.tv_parking_address));
        assertEquals("浙A66666", text(kept, R.id.tv_car_num));
        assertTrue(text(kept, R.id.tv_continue_time).startsWith("使用时间：" + today + " 至 "));
        assertEquals(View.VISIBLE, kept.findViewById(R.id.tv_pay).getVisibility());
        // Its record opens its detail: the lot, plates, price, count and period, unpaid with its buttons.
        String serial = text(kept, R.id.tv_order_num);
        kept.performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkOrderDetailActivity && AppHost.describe(host.current()).contains("翠苑社区停车场")));
        String shown = AppHost.describe(host.current());
        // describe lists the detail's texts in screen order; x1 because the count was not changed
        // in this test.
        assertTrue(shown, shown.contains("[订单详情, 联系客服, 待付款, 待付款, 翠苑社区停车场, 浙A66666, ¥300/月, x1, " + today + "至"));
        assertTrue(shown, shown.contains(serial) && shown.endsWith("取消订单, 去支付]"));
        // Its money rows are labelled as a service order's are.
        assertTrue(shown, shown.contains("订单总额, ¥ 300.00, 红包, 未使用, 应付金额：, ¥ 300.00, 支付方式, "));
        assertEquals("发票", text(host.current().findViewById(R.id.lr_invoice_name), R.id.tv_lr_left));
        // 联系客服 calls the lot
        Activity lotDetail = host.current();
        // CALL_PHONE is granted first, so the call goes ahead once the dialog is confirmed.
        host.grantAllPermissions(Manifest.permission.CALL_PHONE);
        AppHost.forgetTaps();
        lotDetail.findViewById(R.id.ler_save).performClick();
        host.pass(100);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the call's intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the detail started; its data is the lot's tel:
        // number.
        assertEquals("tel:0571-88000009", shadowOf(lotDetail).getNextStartedActivity().getDataString());
        // The records are 张三's: 李四's parking records hold none.
        LoginActivityTest.logIn(host, "13800000002");
        ParkHistoryActivity his = host.launch(ParkHistoryActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        // Both tabs end with 暂无记录, one for 有效订单 and one for 已过期.
        assertTrue(host.until(() -> AppHost.describe(his).endsWith("[申请记录, 有效订单, 已过期, 暂无记录, 暂无记录]")));
    }

    /** Adds the plate, agrees to the terms and goes on to the order confirmation (OrderProbe). */
    private void orderWithPlate(ParkingApplyActivity apply, String plate) throws Exception {
        RecyclerView tiles = apply.findViewById(R.id.parkCarNumberView).findViewById(R.id.recyclerView);
        layOut(tiles);
        // The first tile opens the plate entry, as in the first test.
        tiles.getChildAt(0).performClick();
        ((EditText) apply.findViewById(R.id.et_car_number)).setText(plate);
        apply.findViewById(R.id.tv_sure).performClick();
        // No pass comes before the terms tap here; next() does its own wait before the tap that
        // counts.
        apply.findViewById(R.id.park_protocol_pr).performClick();
        next(apply);
        assertTrue(host.until(() -> host.current() instanceof OrderProbe));
    }

    @Test
    public void inEnglishTheRenewalsConfirmationReadsItsPeriodWithSpaces() throws Exception {
        // The language is stored before any screen is launched, so the screens read it when they
        // build their texts.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "language", "en");
        ParkingCardActivity cards = host.launch(ParkingCardActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        RecyclerView list = cards.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        layOut(list);
        // tx_next_buy renews the first card and opens the apply screen already filled from that
        // card; no plate step is needed before next().
        list.getChildAt(0).findViewById(R.id.tx_next_buy).performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkingApplyActivity));
        ParkingApplyActivity apply = (ParkingApplyActivity) host.current();
        apply.findViewById(R.id.park_protocol_pr).performClick();
        next(apply);
        assertTrue(host.until(() -> host.current() instanceof OrderProbe));
        ProductConfirmActivity confirm = host.launch(ProductConfirmActivity.class, new Intent().putExtras(host.current().getIntent()));
        ListView stores = confirm.findViewById(R.id.recyclerView_products);
        ListView items = stores.getAdapter().getView(0, null, stores).findViewById(R.id.ll_confirm_item);
        // In English the period reads with " to " between the two dates.
        assertEquals("2027-01-01 to 2027-01-31", text(items.getAdapter().getView(0, null, items), R.id.sku_info_tv));
    }

    /** Takes the order confirmation's route and keeps what it is sent. */
    public static class OrderProbe extends Activity {
    }

    @Before
    @SuppressWarnings("unchecked")
    public void routeTheOrderConfirmationToTheProbe() throws Exception {
        // Warehouse is reached by name and reflection; get(null) below shows that routes is a
        // static map.
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put("/uama_main/ProductConfirmActivity", RouteMeta.build(RouteType.ACTIVITY,
                OrderProbe.class, "/uama_main/productconfirmactivity", "uama_main", null, -1, Integer.MIN_VALUE));
    }

    /** The next button takes a tap only 600 ms (real time) after the last, and after the last tap's debounce. */
    private void next(ParkingApplyActivity apply) throws InterruptedException {
        // 650 ms leaves 50 ms beyond the guard's 600; Thread.sleep is used because the guard
        // counts real time.
        Thread.sleep(650);
        host.pass(50);
        apply.findViewById(R.id.tv_next).performClick();
    }

    /**
     * Searches depth first and returns the view itself when it is a RecyclerView, otherwise the
     * first RecyclerView found among its children.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // null when the tree holds no RecyclerView; callers then fail on getAdapter.
        return null;
    }
}
