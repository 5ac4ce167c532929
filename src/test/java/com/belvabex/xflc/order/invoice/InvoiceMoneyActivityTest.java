/*
 * Opens order 8104's detail, follows its invoices button and checks the invoice screen: amount,
 * state, company, masked phone and email, and three rows for the item, the freight and the red
 * packet. It then taps download and checks that the started view intent points at a path whose
 * content, fetched through the inherited get, starts with the PDF signature.
 */
package com.belvabex.xflc.order.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceMoneyActivityTest extends ServerTest {

    @Test
    public void anInvoicedOrderOpensItsInvoiceWithItemsFreightAndRedPacket() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("orderId", "8104");
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, intent);
        View invoices = detail.findViewById(R.id.btn_invoices);
        // The invoices button shows only once the order has loaded, so waiting on it also waits
        // for the data.
        assertTrue(host.until(() -> invoices.getVisibility() == View.VISIBLE));

        invoices.performClick();
        // Waits for both the screen switch and the total amount, so the other fields are read
        // after the invoice data has arrived.
        assertTrue(host.until(() -> host.current() instanceof InvoiceMoneyActivity
                && "¥ 21.00".equals(text(host.current(), R.id.tx_money))));
        Activity screen = host.current();
        assertEquals("已开票", text(screen, R.id.order_state));
        assertEquals("下载发票", text(screen, R.id.tv_download));
        assertEquals("杭州翠苑科技有限公司", text(screen, R.id.tv_company));
        // The phone and email are expected masked, with only a few characters kept in clear.
        assertEquals("收票人手机：138****0001", text(screen, R.id.tv_user_phone));
        assertEquals("收票人邮箱：z****@example.com", text(screen, R.id.tv_user_email));
        RecyclerView rows = screen.findViewById(R.id.recycle_view);
        // One product row, one freight row and one red packet row give three.
        assertEquals(3, rows.getAdapter().getItemCount());
        // host.pass is called before findViewByPosition, so the rows exist when they are read.
        host.pass(100);
        assertEquals("运费", text(rows.getLayoutManager().findViewByPosition(1), R.id.tx_good));
        // The red packet is a deduction, so it is shown with a leading minus.
        assertEquals("- ¥ 2.00", text(rows.getLayoutManager().findViewByPosition(2), R.id.tx_money));
        for (int i = 0; i < 3; i++) assertRoom(rows.getLayoutManager().findViewByPosition(i), R.id.tx_good, R.id.tx_money);
        screen.findViewById(R.id.tv_download).performClick();
        // Robolectric keeps started intents, so the download's view intent can be read without
        // launching a viewer.
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // substring(1) drops the path's leading slash; the fetched body must start with "%PDF",
        // the signature at the head of every PDF file.
        assertTrue(get(pdf.getData().getPath().substring(1)).startsWith("%PDF"));
    }

    /**
     * Two overloads read text either from a whole screen or from within one row.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
