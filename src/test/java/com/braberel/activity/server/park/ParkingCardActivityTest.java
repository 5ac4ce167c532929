/*
 * Drives the parking-card screens through the data ServerTest serves. openCards launches the card
 * list for one sub-community and waits until its three cards are loaded and laid out. Each test
 * then taps through to a card's orders, the renewal form or the checkout counter. host.until runs
 * the main looper and lets real time pass until a condition holds, so each wait on an adapter
 * count or on host.current() also covers the network answer arriving. layOut and text are shared
 * with ParkingSlotSearchTest through static imports.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.user.view.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ParkingCardActivityTest extends ServerTest {

    /**
     * Returns only after the adapter reports three cards. layOut then forces a measure and layout
     * pass, so the rows the adapter now holds are bound to child views before the tests read them
     * by index.
     */
    private ParkingCardActivity openCards() throws Exception {
        Intent intent = new Intent().putExtra("subCommunityId", "2001");
        ParkingCardActivity activity = host.launch(ParkingCardActivity.class, intent);
        final RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        layOut(list);
        return activity;
    }

    @Test
    public void listsTheUsersCardsAndOpensOneWithItsOrders() throws Exception {
        ParkingCardActivity activity = openCards();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Row order follows the served cards: index 0 is a slot card, index 1 an area card and
        // index 2 a closed card, as the assertions below read them.
        View port = list.getChildAt(0);
        assertEquals("卡号：P20260001", text(port, R.id.tx_card_number));
        assertEquals("车位", text(port, R.id.tx_area_icon));
        assertEquals("B1-023", text(port, R.id.tx_area));
        assertEquals(View.VISIBLE, port.findViewById(R.id.tx_next_buy).getVisibility());
        View area = list.getChildAt(1);
        assertEquals("区域", text(area, R.id.tx_area_icon));
        // An area card lists all its plates in one text, joined by the Chinese enumeration comma.
        assertEquals("浙A67890、浙B11111", text(area, R.id.tx_car));
        // The closed card can't be renewed: it shows why instead.
        View closed = list.getChildAt(2);
        assertEquals(View.GONE, closed.findViewById(R.id.tx_next_buy).getVisibility());
        assertEquals("该停车卡已关闭", text(closed, R.id.tx_close_hint));

        // Tapping the row itself, not its renew button, opens MineParkCardActivity for that card.
        port.performClick();
        assertTrue(host.until(() -> host.current() instanceof MineParkCardActivity));
        final RecyclerView orders = host.current().findViewById(R.id.recycle_view_order);
        // The card heads the list, then its two orders.
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 3));
        // The order list needs its own layout pass before its rows can be read by index.
        layOut(orders);
        assertEquals("PK2026120100001", text(orders.getChildAt(1), R.id.tx_order_number));
        // Row 1 is the first order because row 0 is the card. Only that first order offers a pay
        // button.
        assertEquals(View.VISIBLE, orders.getChildAt(1).findViewById(R.id.tx_pay).getVisibility());
        assertEquals(View.GONE, orders.getChildAt(2).findViewById(R.id.tx_pay).getVisibility());
        // The cards are 张三's: 李四 has none.
        LoginActivityTest.logIn(host, "13800000002");
        ParkingCardActivity his = host.launch(ParkingCardActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        // describe collects the visible texts of the window in view order. endsWith matches the
        // empty-list prompt and its button, which follow the header texts.
        assertTrue(host.until(() -> AppHost.describe(his).endsWith("[停车缴费, 申请记录, 您还没有停车卡，快去购买一张吧, 去购买]")));
    }

    @Test
    public void renewingACardStartsWhereItEndsOrShowsTheServersRefusal() throws Exception {
        ParkingCardActivity activity = openCards();
        RecyclerView list = activity.findViewById(R.id.recycle_view);

        // The area card's renewal is refused: the toast carries the server's message, and the list
        // stays on top.
        list.getChildAt(1).findViewById(R.id.tx_next_buy).performClick();
        assertTrue(host.until(() -> "该区域车位已满，暂不能续费".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(activity, host.current());

        list.getChildAt(0).findViewById(R.id.tx_next_buy).performClick();
        assertTrue(host.until(() -> host.current() instanceof ParkingApplyActivity));
        Activity apply = host.current();
        // The apply form is filled in from the tapped card: its slot and its monthly price.
        assertEquals("B1-023", ((TextView) apply.findViewById(R.id.tv_car_parking_address)).getText().toString());
        assertEquals("¥300/月", ((TextView) apply.findViewById(R.id.tv_parking_first_money)).getText().toString());
        // The renewal starts the day after the card's end, and that date is fixed.
        assertEquals("2027-01-01", ((TextView) apply.findViewById(R.id.tx_start_time)).getText().toString());
        assertFalse(apply.findViewById(R.id.tx_start_time).isEnabled());
        // A slot card's renewal hides the area choice.
        assertEquals(View.GONE, apply.findViewById(R.id.tv_parking_area).getVisibility());
    }

    @Test
    public void payingACardsOrderAtTheCheckoutCounterStaysUnpaid() throws Exception {
        ParkingCardActivity activity = openCards();
        ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineParkCardActivity));
        final MineParkCardActivity mine = (MineParkCardActivity) host.current();
        final RecyclerView orders = mine.findViewById(R.id.recycle_view_order);
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 3));
        layOut(orders);

        // Row 1 is the first order, since row 0 is the card header.
        orders.getChildAt(1).findViewById(R.id.tx_pay).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        CheckoutCounterActivity counter = (CheckoutCounterActivity) host.current();
        assertEquals("¥300.00", ((TextView) counter.findViewById(R.id.tv_order_money)).getText().toString());
        // Child 1 of the payment methods row is read as the WeChat button, and it is picked before
        // pay is tapped.
        PaymentRadioButton wechat = (PaymentRadioButton) ((android.view.ViewGroup) counter.findViewById(R.id.ll_payment_methods)).getChildAt(1);
        wechat.performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        // After paying, the counter finishes and the orders screen is on top again. host.pass then
        // gives any success screen time to open, and none does.
        assertTrue(host.until(() -> host.current() == mine));
        host.pass(200);
        assertFalse(host.current() instanceof PaySucessActivity);
    }

    /**
     * Measures at exactly 1080 by 5000 pixels, so a RecyclerView lays out enough rows for every
     * index these tests read.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /**
     * Reads the text of a TextView under the given row. A wrong id ends in an exception rather
     * than a null.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
