/*
 * Tests the electronic invoice form, which edits the invoice of one order in a list and hands the
 * list back over the default EventBus. open builds two orders, gives only the second an invoice of
 * the given type, and launches the screen pointed at position 1. The personal case registers a
 * subscriber, fills the form, confirms in the dialog and checks the returned invoice fields. The
 * company case leaves out the taxpayer number and expects a toast with the screen still open.
 */
package com.belvabex.xflc.order.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.event.EventUtils;
import com.braberel.R;
import com.braberel.host.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ElectronInvoiceActivityTest extends AppTest {

    /** The order confirm screen's side: it takes the orders back with their invoices. */
    public static class OrdersScreen {
        /**
         * Collects every invoice event in arrival order, so a test can check both how many came
         * and what they carried.
         */
        final List<EventUtils.InvoiceEvent> received = new ArrayList<>();

        @Subscribe
        public void onEventInvoice(EventUtils.InvoiceEvent event) {
            received.add(event);
        }
    }

    /**
     * The first order has no invoice and the "position" extra is 1, so the screen must edit the
     * second order, which checks that the index is honoured.
     */
    private ElectronInvoiceActivity open(String invoiceType) {
        LifeOrderInvoice invoice = new LifeOrderInvoice();
        invoice.setInvoiceType(invoiceType);
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(new OrderListInfo());
        orders.add(new OrderListInfo());
        orders.get(1).setLifeOrderInvoice(invoice);
        Intent intent = new Intent().putExtra("orderListInfos", orders).putExtra("position", 1);
        return host.launch(ElectronInvoiceActivity.class, intent);
    }

    @Test
    public void aPersonalInvoiceGoesBackOnItsOrder() throws Exception {
        OrdersScreen orders = new OrdersScreen();
        // Registered before the screen posts, so the event is not missed.
        EventBus.getDefault().register(orders);
        try {
            ElectronInvoiceActivity screen = open("1");
            ((EditText) screen.findViewById(R.id.edit_person)).setText("张三");
            ((EditText) screen.findViewById(R.id.edit_tel)).setText("13800000000");
            screen.findViewById(R.id.btn_submit).performClick();
            // The submit tap opens a confirmation dialog; nothing is posted until it is confirmed.
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirming button is the dialog's left one (index 0).
            confirm.findViewById(R.id.tv_true_false_cancel).performClick();
            assertTrue(host.until(screen::isFinishing));
            // Exactly one event shows the confirmed submit posted once.
            assertEquals(1, orders.received.size());
            // Reads the invoice from index 1 of the returned list, the same position the screen
            // was opened on.
            LifeOrderInvoice sent = orders.received.get(0).getInfo().get(1).getLifeOrderInvoice();
            assertEquals("1", sent.getInvoiceType());
            assertEquals("张三", sent.getInvoiceTitle());
            assertEquals("13800000000", sent.getUserPhone());
        } finally {
            // Unregistered in finally, so a failing assertion does not leave this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(orders);
        }
    }

    @Test
    public void aCompanyInvoiceNeedsTheTaxpayerNumber() throws Exception {
        // Type "2" is the company invoice, which also needs a taxpayer number that is left empty
        // here.
        ElectronInvoiceActivity screen = open("2");
        ((EditText) screen.findViewById(R.id.edit_company_name)).setText("某某科技有限公司");
        ((EditText) screen.findViewById(R.id.edit_tel)).setText("13800000000");
        screen.findViewById(R.id.btn_submit).performClick();
        // The toast is read right after the tap with no wait, so the check must run before any
        // request is sent.
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
