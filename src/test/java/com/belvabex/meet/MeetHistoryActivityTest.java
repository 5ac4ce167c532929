/*
 * Covers the meeting booking history, whose first fragment lists usable orders: order
 * HY2030061800001 appears there and the closed HY2030051000002 does not. The first test opens that
 * order's detail and checks its number, state 待付款 and remark. It then pays from the detail;
 * picking the second payment method and paying must finish the checkout counter with
 * RESULT_PAY_FAILED, and the detail must still read 待付款. The second test pays straight from the
 * row's own pay button and expects a showing dialog that explains the refusal. usableList and text
 * are the lookups both tests share.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.ServerTest;
import com.belvabex.common.constant.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvabex.meet.MeetRoomListActivityTest.hasText;
import static com.belvabex.meet.MeetRoomListActivityTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetHistoryActivityTest extends ServerTest {

    @Test
    public void showsTheUsableOrderWhoseDetailGoesToTheCheckoutCounterAndStaysUnpaid() throws Exception {
        final MeetHistoryActivity activity = host.launch(MeetHistoryActivity.class, null);
        assertTrue(host.until(() -> rowWithText(usableList(activity), "HY2030061800001") != null));
        // rowWithText compares whole TextView texts, so the room type must read exactly "#小型会议室#",
        // hash marks included.
        assertTrue(rowWithText(usableList(activity), "#小型会议室#") != null);
        assertNull("a closed order", rowWithText(usableList(activity), "HY2030051000002"));

        rowWithText(usableList(activity), "HY2030061800001").performClick();
        assertTrue(host.until(() -> host.current() instanceof MeetOrderDetailActivity
                && ((TextView) host.current().findViewById(R.id.tv_order_no)).getText().length() > 0));
        final Activity detail = host.current();
        assertEquals("HY2030061800001", text(detail, R.id.tv_order_no));
        assertEquals("待付款", text(detail, R.id.order_state));
        assertEquals("特殊要求：需要投影仪", text(detail, R.id.tx_remark));

        // Looking up tx_pay inside frame_order_status picks the pay button in the detail's status
        // area.
        detail.findViewById(R.id.frame_order_status).findViewById(R.id.tx_pay).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        final Activity counter = host.current();
        assertEquals("¥100.00", text(counter, R.id.tv_order_money));
        ((ViewGroup) counter.findViewById(R.id.ll_payment_methods)).getChildAt(1).performClick();
        // Child 1 of ll_payment_methods, the second method, is picked before tv_pay is tapped; the
        // result below must then be RESULT_PAY_FAILED.
        counter.findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(counter::isFinishing));
        // shadowOf reads the result code the counter set when finishing, and the detail's state
        // must be unchanged afterwards.
        assertEquals(Constants.CheckoutCounterActivityResult.RESULT_PAY_FAILED, shadowOf(counter).getResultCode());
        assertEquals("待付款", text(detail, R.id.order_state));
    }

    @Test
    public void aPaymentRefusedAfterPayInTheListIsExplained() throws Exception {
        final MeetHistoryActivity activity = host.launch(MeetHistoryActivity.class, null);
        assertTrue(host.until(() -> rowWithText(usableList(activity), "HY2030061800001") != null));
        // Here tx_pay is tapped inside the list row itself, so the checkout opens without passing
        // through the detail.
        rowWithText(usableList(activity), "HY2030061800001").findViewById(R.id.tx_pay).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        final Activity counter = host.current();
        ((ViewGroup) counter.findViewById(R.id.ll_payment_methods)).getChildAt(1).performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(counter::isFinishing));
        // The latest dialog is read only after the counter finishes; it must be showing and hold
        // the explanation as the full text of some TextView in its decor view.
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本机替身不收款，订单未支付")));
    }

    private static RecyclerView usableList(Activity activity) {
        // Fragment 0 of the manager is the usable list. getView() must already be non-null, or the
        // findViewById call throws.
        MeetHistoryFragment usable = (MeetHistoryFragment) ((MeetHistoryActivity) activity).getSupportFragmentManager().getFragments().get(0);
        return usable.getView().findViewById(R.id.recycleView);
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
