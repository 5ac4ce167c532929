package com.braberel.activity.server.park;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.List;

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
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        final RecyclerView current = ((ParkHistoryFragment) fragments.get(0)).recycleView;
        final RecyclerView expired = ((ParkHistoryFragment) fragments.get(1)).recycleView;
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 2 && expired.getAdapter().getItemCount() == 1));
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
        assertEquals("3000元/年    ×1", text(paid, R.id.tv_unit_price_num));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_edit_car_number).getVisibility());
        // The expired one offers neither.
        View old = expired.getChildAt(0);
        assertEquals("B2-008", text(old, R.id.tv_parking_address));
        assertEquals("280元/月    ×6", text(old, R.id.tv_unit_price_num));
        assertEquals(View.GONE, old.findViewById(R.id.relative_pay).getVisibility());
    }

    @Test
    public void payingAnUnpaidApplicationAtTheCheckoutCounterStaysUnpaid() throws Exception {
        final ParkHistoryActivity activity = host.launch(ParkHistoryActivity.class,
                new Intent().putExtra("subCommunityId", "2001"));
        final RecyclerView current = ((ParkHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0)).recycleView;
        assertTrue(host.until(() -> current.getAdapter().getItemCount() == 2));
        layOut(current);

        current.getChildAt(0).findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        CheckoutCounterActivity counter = (CheckoutCounterActivity) host.current();
        assertEquals("¥300.00", ((TextView) counter.findViewById(R.id.tv_order_money)).getText().toString());
        ((ViewGroup) counter.findViewById(R.id.ll_payment_methods)).getChildAt(1).performClick();
        counter.findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(() -> host.current() == activity));
        host.pass(200);
        assertFalse(host.current() instanceof PaySucessActivity);
    }
}
