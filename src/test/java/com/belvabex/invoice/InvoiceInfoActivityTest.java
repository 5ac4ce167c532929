/*
 * Drives the invoice screens against the test server: choosing an invoice for an order, switching
 * tabs and kinds, offering the org's special invoice only while it is approved, creating a
 * personal invoice, failing when the server is down, refusing a short phone number, and editing an
 * enterprise invoice. Before each test, logIn sets a user with a community, a room and an org;
 * forOrder builds the launch intent for a list of one order; serverList reads the server's stored
 * invoices over HTTP so tests can check what the app sent. In one test the class itself subscribes
 * to EventBus to catch the event the chooser posts.
 */
package com.belvabex.invoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.EventUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InvoiceInfoActivityTest extends ServerTest {

    /**
     * The last InvoiceEvent received; it is set only while this test object is registered on the
     * default bus.
     */
    private EventUtils.InvoiceEvent posted;

    @Subscribe
    public void onInvoice(EventUtils.InvoiceEvent event) {
        posted = event;
    }

    @Before
    public void logIn() {
        // The user comes from JSON with an id, a name, a phone, an asset and an org id; the
        // new-invoice form reads the name and phone as starting values.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"mobileNum\":\"13800000001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
    }

    /**
     * One empty OrderListInfo at position 0; kind goes in as "kind_of_invoice", 0 in the
     * personal-tab tests and 1 for the enterprise order that hides the personal tab.
     */
    private static Intent forOrder(int kind) {
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(new OrderListInfo());
        return new Intent().putExtra("kind_of_invoice", kind).putExtra("orderListInfos", orders).putExtra("position", 0);
    }

    /**
     * A plain GET on the server's list for the given invoiceType and user 1001; try-with-resources
     * closes the stream.
     */
    private String serverList(int invoiceType) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port()
                + "/orderInvoice/getUserInvoiceList?invoiceType=" + invoiceType + "&userId=1001").openStream()) {
            // The "\A" delimiter makes Scanner return the whole body as a single token; an empty
            // body makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void thePersonalInvoiceChosenGoesBackToTheOrder() throws Exception {
        // Registered before launch so the event posted on selection is caught; the finally block
        // unregisters even when an assert fails.
        EventBus.getDefault().register(this);
        try {
            InvoiceInfoActivity screen = host.launch(InvoiceInfoActivity.class, forOrder(0));
            RecyclerView list = screen.findViewById(R.id.info_recyclerView);
            assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
            // Lets the app run briefly after the count is reached and before the row's holder is
            // read.
            host.pass(100);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("张三", ((TextView) row.findViewById(R.id.title)).getText().toString());

            row.findViewById(R.id.item_invoice_info_cb).performClick();
            // Checked right after the tap with no wait: choosing a row finishes the screen at
            // once.
            assertTrue(screen.isFinishing());
            // The event carries the order list, and the first order now holds the chosen invoice.
            LifeOrderInvoice chosen = posted.getInfo().get(0).getLifeOrderInvoice();
            assertEquals("8101", chosen.getId());
            assertEquals("张三", chosen.getInvoiceTitle());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theEnterpriseTabKeepsListingEnterpriseInvoicesWhenElectronicIsTapped() throws Exception {
        InvoiceInfoActivity screen = host.launch(InvoiceInfoActivity.class, forOrder(0));
        // Switches to the enterprise tab, then taps the electronic kind; the single row must still
        // carry an enterprise title.
        screen.findViewById(R.id.title_enterprise).performClick();
        screen.findViewById(R.id.electronic_invoice).performClick();
        RecyclerView list = screen.findViewById(R.id.info_recyclerView);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        host.pass(100);
        assertEquals("翠苑科技有限公司",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anEnterpriseOrderIsOfferedTheOrgsSpecialInvoiceOnlyWhileItIsApproved() throws Exception {
        // The org's special invoice is approved (status 2): it is listed; the personal tab is not offered.
        InvoiceInfoActivity screen = host.launch(InvoiceInfoActivity.class, forOrder(1));
        // Kind 1 hides the personal tab from the start.
        assertEquals(View.GONE, screen.findViewById(R.id.title_personal).getVisibility());
        RecyclerView list = screen.findViewById(R.id.info_recyclerView);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        screen.findViewById(R.id.special_invoice).performClick();
        // Tapping the special kind must leave exactly one visible row.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE));
        host.pass(100);
        assertEquals("翠苑物业服务有限公司",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        // The add-new button is hidden while the special kind is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.new_invoice).getVisibility());

        // Once the record is back under review it is no longer offered.
        new URL("http://127.0.0.1:" + server.port() + "/orderInvoice/updateUserInvoiceInfo?id=8103&status=0").openStream().close();
        // Tapping the special kind again reloads the list, which now shows the empty layout with
        // the hint to contact the org's admin.
        screen.findViewById(R.id.special_invoice).performClick();
        assertTrue(host.until(() -> screen.findViewById(R.id.invoice_empty_layout).getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.temporarily_no_usable_invoice_info_contact_org_admin_hint),
                ((TextView) screen.findViewById(R.id.invoice_empty_tips)).getText().toString());
    }

    @Test
    public void aNewPersonalInvoiceIsStoredByTheServer() throws Exception {
        // isPersonal true opens the personal form.
        NewInvoiceActivity screen = host.launch(NewInvoiceActivity.class, new Intent().putExtra("isPersonal", true));
        host.pass(100);
        // The form starts with the user's name and phone.
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.personal_invoice_phoneNum)).getText().toString());
        ((EditText) screen.findViewById(R.id.personal_invoice_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.personal_invoice_email)).setText("wangwu@example.com");
        // Submitting opens an AlertDialog; its positive button, tapped next, sends the form.
        screen.findViewById(R.id.personal_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(host.until(screen::isFinishing));
        // Polls type 1, the list the new personal invoice is expected in, until the email shows
        // up, then checks that the title is the edited name.
        assertTrue(host.until(() -> serverList(1).contains("wangwu@example.com")));
        assertTrue(serverList(1).contains("\"invoiceTitle\":\"王五\""));
    }

    @Test
    public void aNewInvoiceTheServerNeverGotGivesTheListNoResult() throws Exception {
        NewInvoiceActivity screen = host.launch(NewInvoiceActivity.class, new Intent().putExtra("isPersonal", true));
        host.pass(100);
        ((EditText) screen.findViewById(R.id.personal_invoice_email)).setText("wangwu@example.com");
        // With the server stopped before the submit, the send cannot reach it; the screen toasts
        // commit_fail and leaves its result as RESULT_CANCELED.
        server.stop();
        screen.findViewById(R.id.personal_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(host.until(() -> screen.getString(R.string.commit_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aShortReceiverPhoneIsRefusedBeforeAnythingIsSent() throws Exception {
        NewInvoiceActivity screen = host.launch(NewInvoiceActivity.class, new Intent().putExtra("isPersonal", true));
        host.pass(100);
        ((EditText) screen.findViewById(R.id.personal_invoice_phoneNum)).setText("1380000");
        screen.findViewById(R.id.personal_submit_btn).performClick();
        assertEquals(screen.getString(R.string.please_input_11_digit_invoice_receiver_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEnterpriseInvoiceChangedOnItsViewScreenIsUpdated() throws Exception {
        // Reads the first enterprise invoice from the server's JSON through StoredList and passes
        // it to the view screen with type 2.
        LifeOrderInvoice invoice = new Gson().fromJson(serverList(2), StoredList.class).data.get(0);
        ViewInvoiceInfoActivity screen = host.launch(ViewInvoiceInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("invoice", invoice));
        host.pass(100);
        EditText bank = screen.findViewById(R.id.enterprise_ticketOpeningBank);
        assertEquals("工商银行翠苑支行", bank.getText().toString());
        bank.setText("农业银行翠苑支行");
        screen.findViewById(R.id.enterprise_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the confirm, the screen finishes with RESULT_OK and the server's type 2 list holds
        // the new bank.
        assertTrue(host.until(screen::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertTrue(serverList(2).contains("农业银行翠苑支行"));
    }

    /**
     * Matches only the data array of the list response; Gson fills the package-private field and
     * ignores the other fields.
     */
    static class StoredList {
        java.util.List<LifeOrderInvoice> data;
    }
}
