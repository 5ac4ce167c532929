/*
 * Drives the order detail screen against the test server, opening it by order id and checking what
 * it shows for goods orders, service orders, gift orders and orders the server lacks. Each test
 * opens a screen through open and then asserts host.until on a condition, so the remaining checks
 * run against loaded data. Layout checks call the shared layOut helper first and treat a width
 * above zero as proof that a view got room. The cancel test reopens the same order afterwards, so
 * it depends on the server keeping the closed state between launches.
 */
package com.belvabex.xflc.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderDetailActivityTest extends ServerTest {

    /**
     * Stores a token before the launch, so the screen's requests go out as a logged-in user, and
     * passes the order id under the "orderId" extra.
     */
    private MyOrderDetailActivity open(String orderId) {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        return host.launch(MyOrderDetailActivity.class, intent);
    }

    /**
     * Reads a TextView's current text as a plain String; it throws if the id is missing or is not
     * a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnUnpaidGoodsOrderWithItsProductsAndPayAndCancelButtons() throws Exception {
        MyOrderDetailActivity screen = open("8101");
        // The order number is the first value checked, and the other fields are read only after it
        // appears, so they are not compared against an empty layout.
        assertTrue(host.until(() -> "SO2026121700001".equals(text(screen, R.id.tv_order_no))));
        assertEquals("翠苑生鲜", text(screen, R.id.order_name));
        assertEquals("张三", text(screen, R.id.tv_order_user_name));
        assertEquals("¥58.00", text(screen, R.id.real_money));
        assertEquals("订单金额：", text(screen, R.id.title_order_money));
        // Order 8101 carries one product, so the item list adapter holds exactly one row.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_order_item)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_middle).getVisibility());
        assertEquals("支付", text(screen, R.id.btn_middle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_cancel_order).getVisibility());
        assertEquals("取消订单", text(screen, R.id.btn_cancel_order));
        // Lays out the screen before any width is read, because views that have not been laid out
        // report zero width.
        OrgChooseCityActivityTest.layOut(screen);
        for (int id : new int[]{R.id.order_require_time, R.id.order_money, R.id.real_money, R.id.pay_style, R.id.btn_cancel_order, R.id.btn_middle}) {
            assertTrue(screen.findViewById(id).getWidth() > 0);
        }
        // a gift not yet received and a used discount, which no shipped order has
        ServerOrderInfo gift = new Gson().fromJson("{\"givingStatus\":\"1\",\"discountNum\":1,\"orderMoneyDiscount\":\"5.00\"}", ServerOrderInfo.class);
        ((OrderGiveOthersView) screen.findViewById(R.id.layout_give_info)).setGiveOrderInfo(gift);
        // Made visible by hand so the second layout pass measures the gift panel; a GONE view
        // would keep a width of zero.
        screen.findViewById(R.id.layout_give_info).setVisibility(View.VISIBLE);
        ((OrderPayView) screen.findViewById(R.id.pay_layout)).setOrderPayData(gift);
        // Lays out a second time because the gift and discount data was set after the first pass.
        OrgChooseCityActivityTest.layOut(screen);
        assertTrue(screen.findViewById(R.id.tv_edite_address).getWidth() > 0 && screen.findViewById(R.id.pack_counts).getWidth() > 0);
    }

    @Test
    public void showsAServiceOrderAsAReportWithItsHouseKeeperAndNoPayment() throws Exception {
        MyOrderDetailActivity screen = open("8102");
        // A service order shows the repair area, so that area becoming visible marks a loaded
        // report.
        assertTrue(host.until(() -> screen.findViewById(R.id.repair_area).getVisibility() == View.VISIBLE));
        String report = text(screen, R.id.repair_content);
        // Only the start and end of the report are checked, so the text between them can change
        // without breaking the test.
        assertTrue(report, report.startsWith("#家电维修#空调不制冷"));
        assertTrue(report, report.endsWith("需上门检查"));
        assertEquals("报事管家：李管家", text(screen, R.id.tv_bulter_worker));
        OrgChooseCityActivityTest.layOut(screen);
        assertTrue(screen.findViewById(R.id.tv_bulter_worker).getWidth() > 0);
        // A service order has no payment, so the pay panel stays GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void cancellingAfterConfirmingTellsTheServerAndCloses() throws Exception {
        MyOrderDetailActivity screen = open("8101");
        assertTrue(host.until(() -> screen.findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.btn_cancel_order).performClick();
        // Robolectric returns the last alert dialog shown, which is the confirmation opened by the
        // cancel tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Reopening the same order checks the state the server now returns, not only what the
        // first screen showed before it closed.
        MyOrderDetailActivity again = open("8101");
        assertTrue(host.until(() -> "已关闭".equals(text(again, R.id.order_state))));
    }

    @Test
    public void theWaysToTheHandlingAppraisalAndAfterSalesHaveTheirWords() throws Exception {
        MyOrderDetailActivity screen = open("8104");
        assertTrue(host.until(() -> screen.findViewById(R.id.tv_after_sale).getVisibility() == View.VISIBLE));
        assertEquals("处理详情", text(screen, R.id.tv_deal_detail));
        assertEquals("评价详情", text(screen, R.id.tv_apprise_detail));
        assertEquals("售后记录", text(screen, R.id.tv_after_sale));
    }

    @Test
    public void anOrderNotGivenShowsNoGiftPanelAndAGivenOneShowsIt() throws Exception {
        MyOrderDetailActivity screen = open("8104");
        // Waits only for any order number, because the check that follows is about the gift panel
        // and not the number.
        assertTrue(host.until(() -> text(screen, R.id.tv_order_no).length() > 0));
        // Order 8104 was not given to anyone, so its gift panel stays GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_give_info).getVisibility());
        MyOrderDetailActivity gift = open("8105");
        assertTrue(host.until(() -> gift.findViewById(R.id.layout_give_info).getVisibility() == View.VISIBLE
                && AppHost.describe(gift).contains("待领取")));
        ImageView tips = gift.findViewById(R.id.iv_give_tips);
        // isShown also needs every parent to be visible, so the hint icon has to be on screen as
        // well as carry a drawable.
        assertTrue(tips.isShown() && tips.getDrawable() != null);
    }

    @Test
    public void anOrderWithACodeShowsItsCodeRowWhichOpensTheCode() throws Exception {
        MyOrderDetailActivity screen = open("8105");
        View row = screen.findViewById(R.id.layout_order_qrcode);
        assertTrue(host.until(() -> row.getVisibility() == View.VISIBLE));
        assertTrue(AppHost.describe(screen).contains("订单二维码"));
        AppHost.forgetTaps();
        row.performClick();
        // The QR code opens as a plain Dialog, so the latest dialog Robolectric records is the one
        // the row tap opened.
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing() && ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void anOrderTheServerDoesNotHaveClosesTheScreen() throws Exception {
        // An id the server does not know makes the screen finish by itself, with no tap needed.
        MyOrderDetailActivity screen = open("no-such-order");
        assertTrue(host.until(screen::isFinishing));
    }
}
