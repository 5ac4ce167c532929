/*
 * Tests the user's invoice list: it waits for two rows, checks their titles, states and download
 * links, downloads one PDF and opens the issued invoice's detail. It then logs in as another user
 * and relaunches the list, which must show the empty state because the invoices belong to the
 * first user. row lays the list out before each lookup, because the list's rows exist only after
 * layout.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.user.view.LoginActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineInvoiceActivityTest extends ServerTest {

    @Test
    public void listsTheUsersInvoicesAndOpensOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        // false selects the user's own invoices rather than an organization's.
        intent.putExtra("orgInvoice", false);
        MineInvoiceActivity screen = host.launch(MineInvoiceActivity.class, intent);
        RefreshRecyclerView list = screen.findViewById(R.id.scroll);
        // Checking row(list, 1) as well as the count makes sure the second row is laid out, not
        // only present in the adapter.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 2 && row(list, 1) != null));
        View company = row(list, 0);
        View personal = row(list, 1);
        assertEquals("杭州翠苑科技有限公司", text(company, R.id.tv_invoice_title));
        assertEquals("已开票", text(company, R.id.tv_invoice_status));
        assertEquals("个人", text(personal, R.id.tv_invoice_title));
        assertEquals("待开票", text(personal, R.id.tv_invoice_status));
        // Only an issued invoice can be downloaded, so the pending one hides its download link.
        assertEquals(View.GONE, personal.findViewById(R.id.tv_download).getVisibility());
        assertEquals("下载发票", text(company, R.id.tv_download));
        company.findViewById(R.id.tv_download).performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(get(pdf.getData().getPath().substring(1)).startsWith("%PDF"));

        // Tapping the issued invoice's row, not its download link, opens its detail with the same
        // amount as the invoice screen test.
        company.performClick();
        assertTrue(host.until(() -> host.current() instanceof InvoiceMoneyActivity
                && "¥ 21.00".equals(((TextView) host.current().findViewById(R.id.tx_money)).getText().toString())));
        // The invoices are 张三's: 李四 has none.
        LoginActivityTest.logIn(host, "13800000002");
        // Reuses the same intent, so the only change from the first launch is the logged-in user.
        MineInvoiceActivity his = host.launch(MineInvoiceActivity.class, intent);
        // The screen text must end with the section titles and the empty marker, so no invoice row
        // sits between them.
        assertTrue(host.until(() -> AppHost.describe(his).endsWith("[发票信息, 开票规则, 暂无数据]")));
    }

    /**
     * Lays the list out at 1080 by 4000 pixels and returns the child whose adapter position
     * matches, or null if that position is not laid out.
     */
    private static View row(RefreshRecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == position) return child;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
