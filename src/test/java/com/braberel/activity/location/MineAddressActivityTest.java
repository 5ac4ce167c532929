/*
 * Tests the user's address list and the order address picker against the test server. They cover
 * deleting an address, the empty state left after deleting a user's only address, picking an
 * address through an EventBus event, and the refresh spinner stopping when a reload fails. A
 * second user starts with no addresses, adds one and places an order with it. The picking test
 * registers this instance with EventBus, catches the event in a one-slot array, and unregisters in
 * a finally block. Some tests log in as 13800000002 first, so the server answers for that user.
 */
package com.braberel.activity.location;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.user.view.LoginActivityTest;
import com.braberel.R;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.ProductConfirmStoreViewTest;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.net.service.HouseService;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineAddressActivityTest extends ServerTest {

    @Test
    public void listsTheServersAddressesAndDeletesOne() throws Exception {
        MineAddressActivity activity = host.launch(MineAddressActivity.class, null);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        // Rows exist as child views only after a layout, so the list is laid out before any row is
        // read.
        layout(list);
        // The first row is the current address, shown with the [当前] prefix.
        assertTrue(text(list.getChildAt(0), R.id.address).startsWith("[当前]"));
        // The first address that is not the organisation's carries the "other addresses" header.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.other_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.other_layout).getVisibility());

        // Opens the second row's action sheet, taps delete and confirms in the latest alert
        // dialog, waiting 100 ms each time for the sheet and the dialog to show.
        list.getChildAt(1).findViewById(R.id.click_layout).performClick();
        host.pass(100);
        MineAddressFragment sheet = (MineAddressFragment) activity.getSupportFragmentManager().findFragmentByTag("mPayFragment");
        sheet.getDialog().findViewById(R.id.del).performClick();
        host.pass(100);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the delete the list reloads to two rows, and the second row now holds the address
        // that was third.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        layout(list);
        assertEquals("学院路77号黄龙万科中心", text(list.getChildAt(1), R.id.address));
    }

    @Test
    public void deletingHisOnlyAddressLeavesNoRowListed() throws Exception {
        // Logs in as the second user and adds one address for him with a synchronous Retrofit
        // call, so his list has exactly one row.
        LoginActivityTest.logIn(host, "13800000002");
        Map<String, String> address = new HashMap<>();
        address.put("name", "李四");
        address.put("phone", "13800000002");
        address.put("houseAddress", "浙江省杭州市西湖区 文二路100号");
        RetrofitManager.createService(HouseService.class).updateReceiveAddr(address).execute();
        MineAddressActivity activity = host.launch(MineAddressActivity.class, null);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        list.getChildAt(0).findViewById(R.id.click_layout).performClick();
        host.pass(100);
        MineAddressFragment sheet = (MineAddressFragment) activity.getSupportFragmentManager().findFragmentByTag("mPayFragment");
        sheet.getDialog().findViewById(R.id.del).performClick();
        host.pass(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for both the 暂无地址 notice and the end of calls, then the adapter must hold no rows.
        assertTrue(host.until(() -> AppHost.describe(activity).contains("暂无地址") && AppHost.callsEnded()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * One-slot holder for the last event onPicked received; null means nothing was picked.
     */
    private final Object[] picked = new Object[1];

    /**
     * Receives the picked address event only while this instance is registered, which is during
     * the picking test.
     */
    @Subscribe
    public void onPicked(SelectReceiverAddressEvent event) {
        picked[0] = event;
    }

    @Test
    public void picksAVerifiedAddressForAnOrderButNotAnUnverifiedOne() throws Exception {
        // Registers before the launch so that no pick event is missed.
        EventBus.getDefault().register(this);
        try {
            // The picker is given address id 8102, which the second row is expected to carry.
            Intent intent = new Intent().putExtra("addressId", "8102");
            MineOrderAddressActivity activity = host.launch(MineOrderAddressActivity.class, intent);
            final RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
            layout(list);
            // Unverified addresses come last, under their notice, and can't be picked.
            View unverified = list.getChildAt(2);
            assertEquals(View.VISIBLE, unverified.findViewById(R.id.grey_tv).getVisibility());
            // Tapping the unverified row posts no event and leaves the picker open.
            unverified.findViewById(R.id.click_layout).performClick();
            assertEquals(null, picked[0]);
            assertTrue(!activity.isFinishing());

            // Tapping a verified row posts the event with its address and finishes the picker.
            list.getChildAt(1).findViewById(R.id.click_layout).performClick();
            assertTrue(activity.isFinishing());
            assertEquals("8102", ((SelectReceiverAddressEvent) picked[0]).getInfo().getAddrId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aFailedReloadOfTheOrderAddressesStopsTheSpinner() throws Exception {
        MineOrderAddressActivity activity = host.launch(MineOrderAddressActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        // With the server stopped, the next request for the list fails.
        server.stop();
        // as a pull does: the spinner shows and the list is asked again
        activity.mRefreshView.setRefreshing(true);
        EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
        assertTrue(host.until(() -> !activity.mRefreshView.isRefreshing()));
    }

    @Test
    public void theSecondShippedUserIsGivenNoneOfTheFirstUsersAddressesAndOrdersToOneHeAdds() throws Exception {
        LoginActivityTest.logIn(host, "13800000002");
        MineAddressActivity mine = host.launch(MineAddressActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The second user is expected to see the empty notice and none of the first user's
        // addresses.
        assertTrue(host.until(() -> AppHost.describe(mine).contains("暂无地址")));
        assertEquals(0, list.getAdapter().getItemCount());
        mine.findViewById(R.id.add).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyReceiverAddressAddActivity));
        MyReceiverAddressAddActivity add = (MyReceiverAddressAddActivity) host.current();
        ((EditText) add.findViewById(R.id.et_name)).setText("王小丽");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000003");
        ((TextView) add.findViewById(R.id.choose_address_tv)).setText("浙江省杭州市西湖区");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("文二路100号");
        // AppHost.forgetTaps is called right before the submit tap, the same order the edit flow
        // in AddressRowsTest keeps.
        AppHost.forgetTaps();
        add.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(add::isFinishing));
        // his order confirmation brings no default address of 张三's
        SkuProductDetailActivity detail = host.launch(SkuProductDetailActivity.class, new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "9203"));
        assertTrue(host.until(() -> detail.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.buy_now_tv).performClick();
        host.pass(100);
        ((SkuProductShoppingFragment) detail.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment")).getDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity && AppHost.callsEnded()));
        host.pass(100);
        // The confirmation asks him to choose an address, so no default address was carried over
        // from the first user.
        assertTrue(AppHost.describe(host.current()).contains("请选择收货地址"));
        // he chooses the address he added, and his order is placed with it
        ProductConfirmActivity screen = (ProductConfirmActivity) host.current();
        // Tapping the address view opens the picker, which must list only the one address he
        // added.
        screen.findViewById(R.id.address_view).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineOrderAddressActivity
                && ((RecyclerView) host.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1));
        RecyclerView choices = host.current().findViewById(R.id.recycler_view);
        layout(choices);
        choices.getChildAt(0).findViewById(R.id.click_layout).performClick();
        assertTrue(host.until(() -> host.current() == screen));
        // ProductConfirmStoreViewTest.placeAndOpen places the order and returns its detail screen,
        // which must show his name and the region joined with the detail.
        MyOrderDetailActivity placed = ProductConfirmStoreViewTest.placeAndOpen(host, screen);
        assertTrue(host.until(() -> AppHost.describe(placed).contains("浙江省杭州市西湖区文二路100号")));
        assertTrue(AppHost.describe(placed).contains("王小丽"));
    }

    /**
     * Measures with exact specs of 1080 by 1920 px, so the rows are created as children before
     * they are read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
