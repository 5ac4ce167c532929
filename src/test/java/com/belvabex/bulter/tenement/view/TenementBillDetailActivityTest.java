package com.belvabex.bulter.tenement.view;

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

public class TenementBillDetailActivityTest extends ServerTest {

    @Test
    public void unpaidBillShowsItsMonthWithoutPaymentRows() {
        Intent intent = new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Collections.singletonList("9501")))
                .putExtra("payStatus", TenementBillDetailActivity.STATUS_UN_PAY);
        TenementBillDetailActivity activity = host.launch(TenementBillDetailActivity.class, intent);
        host.pass(1000);

        ListView list = activity.findViewById(R.id.list_bill_detail);
        assertEquals("物业服务费", ((TextView) list.findViewById(R.id.tx_part)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("¥320.00", ((TextView) row.findViewById(R.id.tx_orderMoney)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.relative_order_number).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bill_pdf).getVisibility());
    }
}
