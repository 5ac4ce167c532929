/*
 * Checks the org's special-invoice qualification screen against the test server: an approved
 * record is shown and edited in place, and a record set to status 1 is submitted again. Both tests
 * set a user with org 4001, launch the screen for that org, then read the stored records back with
 * the inherited get to confirm that record 8103 carries the edit.
 */
package com.belvabex.invoice;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpecialInvoiceActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // Only ids are set on this user: no name or phone.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
    }

    @Test
    public void theOrgsApprovedQualificationIsShownAndItsChangeUpdatesIt() throws Exception {
        SpecialInvoiceActivity screen = host.launch(SpecialInvoiceActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText name = screen.findViewById(R.id.special_enterprise_name);
        // Waits for the enterprise name to load from the server; the status label and the button
        // then show the texts for an approved record, the button offering a change.
        assertTrue(host.until(() -> name.getText().toString().equals("翠苑物业服务有限公司")));
        assertEquals("已通过", ((TextView) screen.findViewById(R.id.audit_status)).getText().toString());
        assertEquals("修改", ((TextView) screen.findViewById(R.id.submission_btn)).getText().toString());

        ((EditText) screen.findViewById(R.id.special_enterprise_bankAccount)).setText("3300000000009999");
        // Submits after the bank account is changed; the screen finishing marks the end of the
        // send.
        screen.findViewById(R.id.submission_btn).performClick();
        assertTrue(host.until(screen::isFinishing));
        // Type 3 filtered by org 4001 must still hold record 8103, now with the new account.
        String stored = get("orderInvoice/getUserInvoiceList?invoiceType=3&userId=1001&orgId=4001");
        assertTrue(stored, stored.contains("\"id\":\"8103\"") && stored.contains("3300000000009999"));
    }

    @Test
    public void aRefusedQualificationIsSubmittedAgainAsANewOne() throws Exception {
        get("orderInvoice/updateUserInvoiceInfo?id=8103&status=1");
        // Launched after the server record's status was set to 1; the screen then shows the
        // not-approved label and a resubmit button.
        SpecialInvoiceActivity screen = host.launch(SpecialInvoiceActivity.class, new Intent().putExtra("orgId", "4001"));
        TextView button = screen.findViewById(R.id.submission_btn);
        // Waits on the button text, which changes only once the record has loaded.
        assertTrue(host.until(() -> button.getText().toString().equals("重新提交")));
        assertEquals("审核未通过", ((TextView) screen.findViewById(R.id.audit_status)).getText().toString());

        ((EditText) screen.findViewById(R.id.special_enterprise_peopleAddress)).setText("杭州市西湖区翠苑路3号");
        button.performClick();
        assertTrue(host.until(screen::isFinishing));
        // The stored type 3 list must hold the new address under the same id 8103.
        String stored = get("orderInvoice/getUserInvoiceList?invoiceType=3&userId=1001&orgId=4001");
        assertTrue(stored, stored.contains("杭州市西湖区翠苑路3号") && stored.contains("\"id\":\"8103\""));
    }
}
