/*
 * Checks the bill-detail screen for an unpaid bill given directly and for a bill reached by
 * tapping a month in the month list. The unpaid bill must show its charge item and one month row
 * with its amount. Payment-only parts, the order number and the PDF layout, must be hidden. In the
 * second test the month list loads one item from the server, and its second month row opens the
 * detail, whose row must show that month and amount.
 */
package com.belvabex.bulter.tenement.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.bulter.tenement.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TenementBillDetailActivityTest extends ServerTest {

    @Test
    public void unpaidBillShowsItsMonthWithoutPaymentRows() {
        // The detail screen takes a list of bill ids and a pay status; a single id with
        // STATUS_UN_PAY selects the unpaid layout.
        Intent intent = new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Collections.singletonList("9501")))
                .putExtra("payStatus", TenementBillDetailActivity.STATUS_UN_PAY);
        TenementBillDetailActivity activity = host.launch(TenementBillDetailActivity.class, intent);
        host.pass(1000);

        ListView list = activity.findViewById(R.id.list_bill_detail);
        assertEquals("物业服务费", ((TextView) list.findViewById(R.id.tx_part)).getText().toString());
        // The adapter holds two entries, and position 1 is read as the bill's month row.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("¥320.00", ((TextView) row.findViewById(R.id.tx_orderMoney)).getText().toString());
        // For an unpaid bill the order-number row is gone, and so is the PDF layout on the screen
        // itself.
        assertEquals(View.GONE, row.findViewById(R.id.relative_order_number).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bill_pdf).getVisibility());
    }

    @Test
    public void theJuneBillOfTheMonthListShowsItsRecord() throws Exception {
        TenementMonthActivity months = host.launch(TenementMonthActivity.class, new Intent().putExtra("year", 2024).putExtra("title", "2024年"));
        ListView monthList = months.findViewById(R.id.lst);
        // The adapter can still be null while loading, so it is checked before the count to avoid
        // a null dereference in the poll.
        assertTrue(host.until(() -> monthList.getAdapter() != null && monthList.getAdapter().getCount() == 1));
        ListView monthRows = monthList.getAdapter().getView(0, null, monthList).findViewById(R.id.lst_average);
        // Item position 1 of the first item's own month list is clicked, which opens the detail
        // for that month.
        monthRows.performItemClick(null, 1, 1);
        assertTrue(host.until(() -> host.current() instanceof TenementBillDetailActivity));
        Activity activity = host.current();
        ListView list = activity.findViewById(R.id.list_bill_detail);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2024-06", ((TextView) row.findViewById(R.id.tx_yearMonth)).getText().toString());
        assertEquals("¥320.00", ((TextView) row.findViewById(R.id.tx_orderMoney)).getText().toString());
    }
}
