/*
 * Checks the screen that completes registration by sending a house owner's identity and name for
 * audit. open launches it with a house, a community and a user id in the intent. The full test
 * first registers a new account so the server knows it by its token. It then feeds in the identity
 * as the select list returns it, submits a name and follows the flow to the screen opened after
 * the new account logs in. The second test checks the two refusals made before sending: a missing
 * identity and a one-character name.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.belvabex.user.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RegisterCompleteActivityTest extends ServerTest {

    /** The organisation choice asks for the device's permissions; the person grants them. */
    @org.junit.Before
    public void grantThePermissions() {
        host.grantAllPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private RegisterCompleteActivity open() {
        // The house and community ids match the ones used throughout these tests.
        HouseInfo house = new HouseInfo();
        house.setHouseId("3001");
        house.setHouseAddress("1幢1单元101室");
        Intent intent = new Intent().putExtra("houseInfo", house).putExtra("communityId", "2001")
                .putExtra("communityName", "翠苑社区").putExtra("userId", "1001");
        return host.launch(RegisterCompleteActivity.class, intent);
    }

    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    @Test
    public void theOwnerOfAHouseIsSentForAudit() throws Exception {
        // A new account first: its token names him to the server.
        RegisterActivity register = host.launch(RegisterActivity.class, null);
        ((TextView) register.findViewById(R.id.edit_name)).setText("13900000009");
        ((TextView) register.findViewById(R.id.edit_code)).setText("123456");
        ((TextView) register.findViewById(R.id.edit_password)).setText("abc123");
        register.findViewById(R.id.user_register_save).performClick();
        awaitAnswer();
        // Kept to compare with the token after the later log-in.
        String token = PreferenceUtils.getToken();
        assertEquals(32, token.length());
        RegisterCompleteActivity screen = open();
        // The identity comes back from the select list (request 1991), as SelectListPageActivity hands it.
        screen.onActivityResult(1991, 1991, new Intent().putExtra("identity", "业主").putExtra("SELECT_INDEX", 1));
        // The identity text from the result must show on the screen.
        assertEquals("业主", ((TextView) screen.findViewById(R.id.tx_identify)).getText().toString());
        ((TextView) screen.findViewById(R.id.tx_edit_name)).setText("张三");
        screen.findViewById(R.id.tx_submit).performClick();
        awaitAnswer();
        // The success toast shows once the audit request has been accepted.
        assertEquals(screen.getString(R.string.uama_user_submit_success_tips), ShadowToast.getTextOfLatestToast());
        // The register screen, still open below, then logs the new account in and goes to the main screen,
        // whose home page first shows the security protocol that a new account has not agreed to yet.
        assertTrue(register.isFinishing());
        // A token of the same length but a different value shows that a second log-in took place.
        assertEquals(32, PreferenceUtils.getToken().length());
        assertNotEquals(token, PreferenceUtils.getToken());
        // until keeps running the host until the current screen has an agree button.
        host.until(() -> host.current().findViewById(R.id.user_agree) != null);
        LoginActivityTest.assertOpened(host, "/uama_main/FitmentProtocolActivity");
        assertEquals("不同意", ((TextView) host.current().findViewById(R.id.user_disAgree)).getText().toString());
        assertEquals("同意", ((TextView) host.current().findViewById(R.id.user_agree)).getText().toString());
        // layOut, borrowed from another test class, gives the views real sizes so their widths can
        // be checked.
        OrgChooseCityActivityTest.layOut(host.current());
        // Both buttons must have a width above zero once laid out.
        assertTrue(host.current().findViewById(R.id.user_disAgree).getWidth() > 0 && host.current().findViewById(R.id.user_agree).getWidth() > 0);
    }

    @Test
    public void anIdentityAndANameAreAskedFor() {
        RegisterCompleteActivity screen = open();
        // Submitting with no identity chosen brings the choose-identity toast.
        screen.findViewById(R.id.tx_submit).performClick();
        host.pass(100);
        assertEquals(screen.getString(R.string.uama_user_choose_identity), ShadowToast.getTextOfLatestToast());
        // This result carries only the identity text, with no SELECT_INDEX.
        screen.onActivityResult(1991, 1991, new Intent().putExtra("identity", "租客"));
        ((TextView) screen.findViewById(R.id.tx_edit_name)).setText("张");
        // A one-character name is refused with the real-name toast.
        screen.findViewById(R.id.tx_submit).performClick();
        host.pass(100);
        assertEquals(screen.getString(R.string.uama_user_input_real_name), ShadowToast.getTextOfLatestToast());
    }
}
