/*
 * Covers the tenement bills screens with the data the server ships and with beans built in the
 * test. The month screen loaded for a year must list one charge item with two months and total
 * them all as due. When handed a monthList extra, it must also show an item that has no months,
 * totalling only the months there are. A paid record's detail must show the paid amount and its
 * order number.
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TenementShippedBillsTest extends ServerTest {

    @Test
    public void aYearsMonthListShowsItsBillsAllChosen() throws Exception {
        TenementMonthActivity months = host.launch(TenementMonthActivity.class, new Intent().putExtra("year", 2024).putExtra("title", "2024年"));
        ListView list = months.findViewById(R.id.lst);
        // The adapter may be null until loading finishes, so it is tested before the count.
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("物业服务费", ((TextView) row.findViewById(R.id.tx_type)).getText().toString());
        ListView monthRows = row.findViewById(R.id.lst_average);
        assertEquals(2, monthRows.getAdapter().getCount());
        // The amount due is the sum of both month rows, since every month starts chosen.
        assertEquals("¥640.00", ((TextView) months.findViewById(R.id.tx_needPay)).getText().toString());
    }

    @Test
    public void aChargeItemWithNoMonthsIsShownBesideTheOthers() throws Exception {
        // This item is given no month list at all, to show that an item with no bills still gets
        // its own row.
        TenementMonthBean.DataBean none = new TenementMonthBean.DataBean();
        none.setItem("公摊水费");
        TenementMonthBean.DataBean.BillDetailList january = new TenementMonthBean.DataBean.BillDetailList();
        january.setBillPeriod("2024-01");
        // One month at 320 is the only bill, so the total due expected below is ¥320.00.
        january.setTotalPrice(320);
        TenementMonthBean.DataBean fee = new TenementMonthBean.DataBean();
        fee.setItem("物业服务费");
        fee.setBillMonthList(new ArrayList<>(Collections.singletonList(january)));
        // Passing monthList, typeNeedPayNum and chooseNum hands the screen its data directly, so
        // the count and total are asserted with no waiting.
        TenementMonthActivity months = host.launch(TenementMonthActivity.class, new Intent().putExtra("year", 2024).putExtra("title", "2024年")
                .putExtra("monthList", new ArrayList<>(Arrays.asList(none, fee))).putExtra("typeNeedPayNum", 1).putExtra("chooseNum", 1));
        ListView list = months.findViewById(R.id.lst);
        // Both items count, the empty one included, so the list has two rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("¥320.00", ((TextView) months.findViewById(R.id.tx_needPay)).getText().toString());
    }

    @Test
    public void aPaidRecordsBillShowsHowItWasPaid() throws Exception {
        TenementBillDetailActivity detail = host.launch(TenementBillDetailActivity.class, new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Collections.singletonList("9402"))).putExtra("payStatus", "1"));
        ListView list = detail.findViewById(R.id.list_bill_detail);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2016-12", ((TextView) row.findViewById(R.id.tx_yearMonth)).getText().toString());
        assertEquals("¥300.00", ((TextView) row.findViewById(R.id.tx_payedMoney)).getText().toString());
        // For a paid bill the order-number row is shown, the reverse of the unpaid case.
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative_order_number).getVisibility());
        assertEquals("JF201612150001", ((TextView) row.findViewById(R.id.tx_order_number)).getText().toString());
    }
}
