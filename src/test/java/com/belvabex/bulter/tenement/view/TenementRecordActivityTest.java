/*
 * Walks the payment-record screen through choosing a year and opening a paid month. The screen
 * first loads with no records for the current year and shows its empty view. Choosing the first
 * year from the title-bar dialog retitles the screen and loads one charge item with two months.
 * Clicking the second month must start TenementBillDetailActivity with that month's bill id and a
 * paid status of "1".
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TenementRecordActivityTest extends ServerTest {

    @Test
    public void aChosenYearListsItsPaidMonthsAndAMonthOpensItsPaidBill() throws Exception {
        TenementRecordActivity screen = host.launch(TenementRecordActivity.class, null);
        View loadView = screen.findViewById(R.id.load_view);
        ListView records = screen.findViewById(R.id.lst);
        UamaRefreshView refresh = screen.findViewById(R.id.swipeRefresh);
        // Nothing was paid this year: the first answers show the empty view.
        assertTrue(host.until(() -> !refresh.isRefreshing() && loadView.getVisibility() == View.VISIBLE));
        // host.pass(300) lets any late result settle before the empty count is asserted.
        host.pass(300);
        assertEquals(0, records.getAdapter().getCount());

        TitleBar titleBar = screen.findViewById(R.id.title_bar);
        // The title bar's right layout opens the dialog that lists the years to choose from.
        titleBar.rightLayout.performClick();
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2016", years.getListView().getAdapter().getItem(0));
        years.getListView().performItemClick(null, 0, 0);
        // host.pass(100) gives the chosen year time to reach the title before it is read.
        host.pass(100);
        assertEquals("2016年缴费记录", titleBar.titleTv.getText().toString());
        assertTrue(host.until(() -> records.getAdapter().getCount() == 1));

        View row = records.getAdapter().getView(0, null, records);
        assertEquals("物业服务费", ((TextView) row.findViewById(R.id.tx_type)).getText().toString());
        ListView months = row.findViewById(R.id.lst_average);
        assertEquals(2, months.getAdapter().getCount());
        View december = months.getAdapter().getView(1, null, months);
        // Position 1 of the nested month list is the second month, which is the one clicked next.
        assertEquals("2016-12", ((TextView) december.findViewById(R.id.tx_month)).getText().toString());

        months.performItemClick(december, 1, 1);
        // The started intent is taken from the application's shadow and not the screen's, since
        // the click comes from a view inside a list row.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TenementBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList("9402"), opened.getStringArrayListExtra("idList"));
        // The pay status here is the string "1", the same value the paid-bill test passes to the
        // detail screen.
        assertEquals("1", opened.getStringExtra("payStatus"));
    }
}
