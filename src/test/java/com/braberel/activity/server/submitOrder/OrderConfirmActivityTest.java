/*
 * Drives the order confirmation screen with the extras an earlier screen sends: address,
 * sub-community, category, subject name, chosen time and remark. The submit tests read the
 * server's order list with get() to see what was stored, and one of them also opens the order's
 * detail screen. The display tests check how the service kind from servertypeStr and the remark
 * are joined on the confirmation. The last test opens the time-slot dialog that the server's slots
 * fill.
 */
package com.braberel.activity.server.submitOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.braberel.R;
import com.braberel.host.ServerTest;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderConfirmActivityTest extends ServerTest {

    /**
     * Passes the given address, which may be null, together with fixed category, date, time and
     * remark extras.
     */
    private OrderConfirmActivity open(MyReceiverAddress address) {
        Intent intent = new Intent()
                .putExtra("address", address)
                .putExtra("subCommunityId", "7131")
                .putExtra("categoryMappingId", "9101")
                .putExtra("subjectName", "户内维修")
                .putExtra("isOpenTime", "0")
                .putExtra("orderDate", "明天")
                .putExtra("orderTime", "09:00-12:00")
                .putExtra("orderRemark", "厨房水龙头漏水");
        return host.launch(OrderConfirmActivity.class, intent);
    }

    @Test
    public void submittingAnOrderSendsItWithTheChosenAddress() throws Exception {
        // The address is built from JSON, so its addrId is the id the stored order must carry.
        MyReceiverAddress address = new Gson().fromJson(
                "{\"addrId\":\"8102\",\"receiveUser\":\"张三\",\"phoneNum\":\"13800000001\",\"formatAddress\":\"文三路90号东部软件园3号楼\"}",
                MyReceiverAddress.class);
        OrderConfirmActivity activity = open(address);
        assertEquals("户内维修", ((TextView) activity.findViewById(R.id.repair_type)).getText().toString());
        assertEquals("厨房水龙头漏水", ((TextView) activity.findViewById(R.id.order_sure_content)).getText().toString());

        activity.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit shows the toast and finishes the screen.
        assertTrue(activity.isFinishing());

        // Reads the stored orders back as raw JSON. The contains checks match the remark, the
        // address id under the server's key addressId, and the time slot.
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20");
        assertTrue(orders, orders.contains("\"orderRemark\":\"厨房水龙头漏水\""));
        assertTrue(orders, orders.contains("\"addressId\":\"8102\""));
        assertTrue(orders, orders.contains("\"orderTime\":\"09:00-12:00\""));
    }

    @Test
    public void aRepairAtTheHouseShowsItsContactAddressAndKindInTheDetail() throws Exception {
        // A token is stored so that the submit is made as a logged-in user.
        PreferenceUtils.putToken("t-1");
        OrderConfirmActivity activity = host.launch(OrderConfirmActivity.class, new Intent()
                .putExtra("address", new Gson().fromJson("{\"addrId\":\"3001\"}", MyReceiverAddress.class))
                .putExtra("subCommunityId", "8001").putExtra("subjectName", "物业报修")
                .putExtra("servertypeStr", "{\"serveName\":\"水电\",\"value\":\"1\"}").putExtra("orderRemark", "厨房水龙头漏水"));
        activity.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(activity::isFinishing));
        // pageSize=1 returns the newest order, the one just submitted, and its orderId opens the
        // detail.
        String orderId = JsonParser.parseString(get("order/getUserOrderList?curPage=1&pageSize=1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("resultList").get(0).getAsJsonObject().get("orderId").getAsString();
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        TextView report = detail.findViewById(R.id.repair_content);
        // Waits until the detail has loaded and shows its report block.
        assertTrue(host.until(() -> report.isShown()));
        assertEquals("#水电#厨房水龙头漏水", report.getText().toString());
        // The contact name, phone and address are not in the intent, which sends only addrId 3001,
        // so they come from the server's record.
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_order_user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tv_order_user_phone)).getText().toString());
        assertEquals("翠苑社区1幢1单元101室", ((TextView) detail.findViewById(R.id.tv_order_user_address)).getText().toString());
    }

    @Test
    public void theServiceKindChosenShowsOnTheConfirmation() throws Exception {
        // as MenuServeActivity sends the kind chosen: its BaseServeEntity as JSON
        BaseServeEntity kind = new BaseServeEntity();
        kind.setServeName("水电");
        OrderConfirmActivity activity = host.launch(OrderConfirmActivity.class, new Intent()
                .putExtra("servertypeStr", new Gson().toJson(kind)).putExtra("orderRemark", "厨房水龙头漏水"));
        // The kind and the remark join as #kind#remark.
        assertEquals("#水电#厨房水龙头漏水", ((TextView) activity.findViewById(R.id.order_sure_content)).getText().toString());
    }

    @Test
    public void theServiceKindChosenWithNoRemarkShowsAlone() throws Exception {
        BaseServeEntity kind = new BaseServeEntity();
        kind.setServeName("水电");
        OrderConfirmActivity activity = host.launch(OrderConfirmActivity.class, new Intent()
                .putExtra("servertypeStr", new Gson().toJson(kind)));
        // With no remark, the # marks stay and nothing follows them.
        assertEquals("#水电#", ((TextView) activity.findViewById(R.id.order_sure_content)).getText().toString());
    }

    @Test
    public void choosingAnotherServiceTimeTakesTheServersSlots() throws Exception {
        // Opens with a null address, which the time dialog does not need.
        OrderConfirmActivity activity = open(null);
        activity.findViewById(R.id.server_time).performClick();
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first day offers today's slot.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short pass lets the dialog's choice reach the time field, shown as the day, four
        // spaces, then the slot.
        host.pass(50);
        assertEquals("今天    16:00-18:00", ((TextView) activity.findViewById(R.id.order_require_time)).getText().toString());
    }
}
