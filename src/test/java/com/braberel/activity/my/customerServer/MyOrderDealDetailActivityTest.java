/*
 * Starts from the detail screen of finished goods order 8104 and follows each way out of it: the
 * handling records, a parcel's tracking, and the after-sales list down to one case's progress and
 * its application form. Order 7101 supplies a detail whose handling record is empty. order() is
 * the shared entry: it stores the token, launches the detail, waits until the order number shows,
 * then calls AppHost.forgetTaps before returning. row() builds a fresh row view for a position and
 * reads one TextView from it.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import org.junit.Test;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens that a finished goods order's detail opens: its handling, its parcel's way, its after-sales and their form. */
public class MyOrderDealDetailActivityTest extends ServerTest {

    private MyOrderDetailActivity order() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyOrderDetailActivity screen = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "8104"));
        // Waiting on the order number means the server's order is bound before any test reads
        // other fields or taps links.
        assertTrue(host.until(() -> "SO2026120800004".equals(((TextView) screen.findViewById(R.id.tv_order_no)).getText().toString())));
        AppHost.forgetTaps();
        return screen;
    }

    /**
     * A null convertView makes the adapter build a new view, so a row can be read even if the list
     * never laid it out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theDealDetailListsTheOrdersHandling() throws Exception {
        MyOrderDetailActivity screen = order();
        // placed before it was handled
        assertEquals("2026-12-08 10:00", ((TextView) screen.findViewById(R.id.order_submit_time)).getText().toString());
        screen.findViewById(R.id.tv_deal_detail).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDealDetailActivity));
        ListView list = host.current().findViewById(R.id.lv_progress);
        // Three records: row 0 holds the completed status and row 2 the oldest time, five minutes
        // after the placement time shown on the detail.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        assertEquals("订单已完成", row(list, 0, R.id.tv_form_status_msg));
        assertEquals("2026-12-08 10:05", row(list, 2, R.id.tv_form_status_time));
    }

    @Test
    public void aDealDetailWithNoRecordsSaysSo() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyOrderDetailActivity screen = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "7101"));
        View deal = screen.findViewById(R.id.tv_deal_detail);
        assertTrue(host.until(deal::isShown));
        AppHost.forgetTaps();
        deal.performClick();
        // Both conditions are needed, because the screen change and the empty label becoming
        // visible happen at different moments.
        assertTrue(host.until(() -> host.current() instanceof MyOrderDealDetailActivity
                && host.current().findViewById(R.id.tv_progress_empty).getVisibility() == View.VISIBLE));
        // 100 ms lets layout settle before assertRoom is run on the empty label within the whole
        // window.
        host.pass(100);
        assertRoom(host.current().getWindow().getDecorView(), R.id.tv_progress_empty);
    }

    @Test
    public void aParcelOpensItsWay() throws Exception {
        MyOrderDetailActivity screen = order();
        RecyclerView parcels = screen.findViewById(R.id.lv_delivery_list);
        // The parcels sit in a RecyclerView, whose child count only rises after layout; one parcel
        // is expected.
        assertTrue(host.until(() -> parcels.getChildCount() == 1));
        parcels.getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof DeliveryDetailActivity));
        DeliveryDetailActivity delivery = (DeliveryDetailActivity) host.current();
        // The header joins the waybill number and the product name with a newline.
        assertEquals("运单号：SF2026120800004\n商品：土鸡蛋", ((TextView) delivery.findViewById(R.id.tv_progress_head)).getText().toString());
        ListView list = delivery.findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        assertEquals("已签收，签收人：张三", row(list, 0, R.id.tv_form_status_msg));
    }

    @Test
    public void anAfterSaleOpensItsProgress() throws Exception {
        MyOrderDetailActivity screen = order();
        // its product, in that return, offers no other
        ListView products = screen.findViewById(R.id.lv_order_item);
        // The product's own after-sale button is hidden, while the order-level after-sales entry
        // is shown.
        assertEquals(View.GONE, products.getAdapter().getView(0, null, products).findViewById(R.id.btn_apply_after_sale).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_after_sale).getVisibility());
        screen.findViewById(R.id.tv_after_sale).performClick();
        assertTrue(host.until(() -> host.current() instanceof SingleCustomerListActivity));
        ListView list = host.current().findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        assertEquals("售后单号：SH202612110001", row(list, 0, R.id.tv_after_sale_no));
        assertEquals("订单号：SO2026120800004", row(list, 0, R.id.tv_after_sale_order_no));
        // The freshly built row is clicked directly, relying on the click listener the adapter
        // sets on it.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(host.until(() -> host.current() instanceof CustomerScheduleActivity));
        // The case id reaches the progress screen as the customerId extra.
        assertEquals("7501", host.current().getIntent().getStringExtra("customerId"));
        // applied for after the order was placed (2026-12-08)
        ListView steps = host.current().findViewById(R.id.lv_customer_schedule);
        assertTrue(host.until(() -> steps.getAdapter().getCount() == 2));
        // Row 1 is the older of the two steps, the application itself.
        assertEquals("2026-12-11 18:10", row(steps, 1, R.id.tv_form_status_time));
        // its application form names the same order
        AppHost.forgetTaps();
        // ler_save on the progress screen opens the application form; its order label is polled
        // together with the screen type.
        host.current().findViewById(R.id.ler_save).performClick();
        assertTrue(host.until(() -> host.current() instanceof ApplyFormActivity
                && "订单号：SO2026120800004".contentEquals(((TextView) host.current().findViewById(R.id.apply_form_order)).getText())));
    }
}
