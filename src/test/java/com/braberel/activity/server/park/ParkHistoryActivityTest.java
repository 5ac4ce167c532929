/*
 * Drives the parking history screen through the data the server answers with: its two tabs of
 * current and expired applications, paying from a row, cancelling unpaid orders from their detail,
 * and a refresh that races a page load. Each test launches ParkHistoryActivity or the card screen
 * for sub-community 2001 through host. It waits with host.until for the adapters to fill, then
 * lays the lists out so rows exist as children before their texts are read. cancelOnItsDetail
 * serves both cancelling paths and must be called right after a row's tap, since it waits for the
 * detail that tap opens and leaves by going back.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ParkHistoryBean;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import cn.com.uama.retrofitmanager.RetrofitManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static com.braberel.activity.server.park.ParkingCardActivityTest.layOut;
import static com.braberel.activity.server.park.ParkingCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ParkHistoryActivityTest extends ServerTest {

    @Test
    public void listsTheCurrentApplicationsAndTheExpiredOnesApart() throws Exception {
        ParkHistoryActivity activity = host.launch(ParkHistoryActivity.class,
                new Intent().putExtra("subCommunityId", "2001"));
        // The size check guards the two casts below, which take index 0 as the current tab and
        // index 1 as the expired one.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        final RecyclerView current = ((ParkHistoryFragment) fragments.get(0)).recycleView;
        final RecyclerView expired = ((ParkHistoryFragment) fragments.get(1)).recycleView;
        // Both counts sit in one condition because the two tabs load on their own; whichever fills
        // last ends the wait.
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 2 && expired.getAdapter().getItemCount() == 1));
        // A RecyclerView makes child views only when laid out, so without layOut getChildAt(0)
        // would return null even with a full adapter.
        layOut(current);
        layOut(expired);

        // The unpaid application can be paid, not edited.
        View unpaid = current.getChildAt(0);
        assertEquals("PA2026120500001", text(unpaid, R.id.tv_order_num));
        assertEquals("使用时间：2026-12-06 至 2027-01-05", text(unpaid, R.id.tv_continue_time));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_edit_car_number).getVisibility());
        // The paid yearly one: its plates can be changed.
        View paid = current.getChildAt(1);
        assertEquals("浙A12345、浙B11111", text(paid, R.id.tv_car_num));
        // The unit price and the count are joined with four spaces, and the exact spacing is part
        // of what is checked.
        assertEquals("3000元/年    ×1", text(paid, R.id.tv_unit_price_num));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_edit_car_number).getVisibility());
        // The expired one offers neither.
        View old = expired.getChildAt(0);
        assertEquals("B2-008", text(old, R.id.tv_parking_address));
        assertEquals("280元/月    ×6", text(old, R.id.tv_unit_price_num));
        // For the expired row the whole relative_pay area is GONE, not just its two buttons.
        assertEquals(View.GONE, old.findViewById(R.id.relative_pay).getVisibility());
    }

    @Test
    public void payingAnUnpaidApplicationAtTheCheckoutCounterStaysUnpaid() throws Exception {
        final ParkHistoryActivity activity = host.launch(ParkHistoryActivity.class,
                new Intent().putExtra("subCommunityId", "2001"));
        final RecyclerView current = ((ParkHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0)).recycleView;
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 2));
        layOut(current);

        // Child 0 is the unpaid row; its 去支付 opens the checkout counter with that application's
        // amount shown to two decimals.
        current.getChildAt(0).findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        CheckoutCounterActivity counter = (CheckoutCounterActivity) host.current();
        assertEquals("¥300.00", ((TextView) counter.findViewById(R.id.tv_order_money)).getText().toString());
        ((ViewGroup) counter.findViewById(R.id.ll_payment_methods)).getChildAt(1).performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        // After the pay attempt the flow comes back to the history screen. pass(200) then gives
        // any late navigation time to happen, so the next assertion would catch a
        // PaySucessActivity started after the return.
        assertTrue(host.until(() -> host.current() == activity));
        host.pass(200);
        assertFalse(host.current() instanceof PaySucessActivity);
    }

    @Test
    public void cancellingAnUnpaidRecordOrCardsOrderClosesIt() throws Exception {
        // 申请记录's unpaid application: cancelled on its detail, it reads 已关闭 there and in the list, with no 去支付.
        ParkHistoryActivity activity = host.launch(ParkHistoryActivity.class,
                new Intent().putExtra("subCommunityId", "2001"));
        final RecyclerView current = ((ParkHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0)).recycleView;
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 2));
        layOut(current);
        // Tapping the row itself, not its buttons, opens the ParkOrderDetailActivity that
        // cancelOnItsDetail waits for.
        current.getChildAt(0).performClick();
        cancelOnItsDetail();
        assertTrue(host.until(() -> {
            // layOut runs inside the condition because the list is rebound after going back, and
            // row 0 must be laid out anew on each poll before it can be read.
            layOut(current);
            return host.current() == activity && current.getChildAt(0).findViewById(R.id.tv_pay).getVisibility() == View.GONE;
        }));
        // The serial number shows that the closed row is the same application and still first.
        assertEquals("PA2026120500001", text(current.getChildAt(0), R.id.tv_order_num));
        assertEquals("已关闭", text(current.getChildAt(0), R.id.tv_en_time));
        current.getChildAt(0).performClick();
        // Opening the closed row again checks that a new detail screen also reads 已关闭, not only
        // the one that did the cancelling.
        assertTrue(host.until(() -> host.current() instanceof ParkOrderDetailActivity && AppHost.describe(host.current()).contains("已关闭")));
        assertFalse(AppHost.describe(host.current()).contains("去支付"));

        // 我的停车卡's card P20260001: its unpaid order, still unpaid, closes the same way; its paid one is unchanged.
        ParkingCardActivity cards = host.launch(ParkingCardActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        RecyclerView list = cards.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        layOut(list);
        list.getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineParkCardActivity));
        final Activity mine = host.current();
        final RecyclerView orders = mine.findViewById(R.id.recycle_view_order);
        // Of the card's three orders, child 1 is the unpaid one (its 去支付 is VISIBLE) and child 2
        // the paid one checked at the end.
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 3));
        layOut(orders);
        assertEquals("PK2026120100001", text(orders.getChildAt(1), R.id.tx_order_number));
        assertEquals(View.VISIBLE, orders.getChildAt(1).findViewById(R.id.tx_pay).getVisibility());
        orders.getChildAt(1).performClick();
        cancelOnItsDetail();
        assertTrue(host.until(() -> {
            layOut(orders);
            return host.current() == mine && orders.getChildAt(1).findViewById(R.id.tx_pay).getVisibility() == View.GONE;
        }));
        assertEquals("PK2026110100002", text(orders.getChildAt(2), R.id.tx_order_number));
        orders.getChildAt(2).performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkOrderDetailActivity && AppHost.describe(host.current()).contains("PK2026110100002")));
        // The description is the assertion's message, so a failure prints what the detail showed.
        assertFalse(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("已关闭"));
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsListsTheFirstPageAlone() throws Exception {
        // 25 current applications: a page of 20 and 5 more.
        JsonObject data = shippedData();
        // Index 1 of the shipped service/park array is the paid record, used as the template for
        // every copy.
        JsonObject paid = data.getAsJsonArray("service/park").get(1).getAsJsonObject();
        JsonArray records = new JsonArray();
        for (int i = 0; i < 25; i++) {
            // deepCopy gives each entry its own object; adding one object 25 times would leave all
            // entries holding the last id and serial.
            JsonObject record = paid.deepCopy();
            // Ids run 9400 to 9424 and serials PA000 to PA024, since %03d pads 0 to "000"; the
            // first page must therefore start with PA000.
            record.addProperty("id", String.valueOf(9400 + i));
            record.addProperty("serialNumber", String.format("PA%03d", i));
            records.add(record);
        }
        // Replacing the whole service/park array before serve drops the shipped records, so the
        // tab holds only these 25.
        data.add("service/park", records);
        serve(data);

        ParkHistoryActivity activity = host.launch(ParkHistoryActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        final ParkHistoryFragment fragment = (ParkHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView current = fragment.recycleView;
        @SuppressWarnings("unchecked")
        final BaseQuickAdapter<ParkHistoryBean> adapter = (BaseQuickAdapter<ParkHistoryBean>) current.getAdapter();
        // 20 is the first page's size; the other 5 can only come with page 2.
        assertTrue(host.until(() -> adapter.getData().size() == 20));
        // From here the second page's answer takes 0.3 s, the first page's 1.5 s.
        Field kept = RetrofitManager.class.getDeclaredField("retrofit");
        kept.setAccessible(true);
        // get(null) works here because the field is static; setAccessible lets it be read and
        // written even if it is not public.
        Retrofit retrofit = (Retrofit) kept.get(null);
        // newBuilder on both the Retrofit and the OkHttpClient keeps their existing settings and
        // adds only this interceptor. The cast holds only while the call factory is an
        // OkHttpClient.
        kept.set(null, retrofit.newBuilder().client(((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            String page = chain.request().url().queryParameter("curPage");
            // parkNanos blocks the thread running the call: curPage 1 waits 1.5 s, curPage 2 waits
            // 0.3 s, and any other or missing curPage none. The older page 2 answer therefore
            // lands while the refresh's page 1 is still pending.
            LockSupport.parkNanos("1".equals(page) ? 1_500_000_000L : "2".equals(page) ? 300_000_000L : 0L);
            return chain.proceed(chain.request());
        }).build()).build());

        // The end of the list asks for the next page, and a refresh starts before it arrives.
        current.scrollToPosition(adapter.getItemCount() - 1);
        // Laying out after the scroll binds the last rows, which is what asks for the next page;
        // pass(50) lets that request start before refreshData.
        layOut(current);
        host.pass(50);
        fragment.refreshData();
        // Both delayed answers must have come back before the check; pass(100) then lets their
        // results reach the adapter.
        assertTrue(host.until(AppHost::callsEnded));
        host.pass(100);
        // Exactly 20 rows led by PA000 means the list shows page 1 alone, with none of page 2's 5
        // rows kept.
        assertEquals(20, adapter.getData().size());
        assertEquals("PA000", adapter.getData().get(0).getSerialNumber());
    }

    /** On the parking order's detail that opens, unpaid: 取消订单, 确定; it then reads 已关闭 with no buttons and nothing paid, and goes back. */
    private void cancelOnItsDetail() throws Exception {
        // tx_cancel is part of the condition, so the cancel tap below cannot find a missing
        // button.
        assertTrue(host.until(() -> host.current() instanceof ParkOrderDetailActivity && host.current().findViewById(R.id.tx_cancel) != null));
        final Activity detail = host.current();
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("待付款"));
        AppHost.forgetTaps();
        detail.findViewById(R.id.tx_cancel).performClick();
        // pass(100) lets the confirm dialog show, so getLatestDialog returns it; it is cast to
        // MaterialDialog to reach its positive action.
        host.pass(100);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The state text changes only once the cancel has gone through, so it is polled rather
        // than read once.
        assertTrue(host.until(() -> "已关闭".contentEquals(((TextView) detail.findViewById(R.id.order_state)).getText())));
        String shown = AppHost.describe(detail);
        assertFalse(shown, shown.contains("取消订单") || shown.contains("去支付"));
        // describe joins the screen's texts with ", ", so the paid-amount label and ¥ 0.00 appear
        // as neighbouring entries.
        assertTrue(shown, shown.contains("实付金额：, ¥ 0.00"));
        // Going back returns to the list or card screen whose row the caller then waits on.
        detail.onBackPressed();
    }
}
