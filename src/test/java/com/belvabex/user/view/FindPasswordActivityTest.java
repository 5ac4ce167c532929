/*
 * Follows the two-step password reset against the test server. The first screen takes the phone
 * and a code, the second a new password, and then log-in must accept that password. Each step
 * types into EditText fields and clicks the screen's button. It then waits a fixed 1.5 seconds and
 * reads host.current to find the next screen. A wrong code must leave the first screen current,
 * and a three-digit code must be refused with a toast before any answer is awaited.
 */
package com.belvabex.user.view;

import android.widget.EditText;

import com.belvabex.user.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FindPasswordActivityTest extends ServerTest {

    /** The screens after log-in ask for the device's permissions; the person grants them. */
    @org.junit.Before
    public void grantThePermissions() {
        // All six permissions are granted before the test, so the screens opened after log-in find
        // them already given.
        host.grantAllPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private void awaitAnswer() throws InterruptedException {
        // A fixed wait with no early exit: the host runs in 50 ms steps for the full 1.5 s.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewPasswordSetInTwoStepsLogsIn() throws Exception {
        FindPasswordFirstActivity first = host.launch(FindPasswordFirstActivity.class, null);
        ((EditText) first.findViewById(R.id.edit_name)).setText("13800000001");
        ((EditText) first.findViewById(R.id.edit_password)).setText("123456");
        first.findViewById(R.id.img_next).performClick();
        awaitAnswer();
        // The cast fails the test at once if the first step did not move on to the second screen.
        FindPasswordSecondActivity second = (FindPasswordSecondActivity) host.current();
        ((EditText) second.findViewById(R.id.edit_password)).setText("abc999");
        second.findViewById(R.id.tx_login).performClick();
        awaitAnswer();
        // The success toast must show after the new password is sent.
        assertEquals(second.getString(R.string.uama_user_password_change_success), ShadowToast.getTextOfLatestToast());
        // The cast likewise requires that log-in is now the current screen.
        LoginActivity login = (LoginActivity) host.current();
        ((EditText) login.findViewById(R.id.edit_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abc999");
        login.findViewById(R.id.tx_login).performClick();
        awaitAnswer();
        // The log-in screen finishing means the new password was accepted.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeStaysOnTheFirstStep() throws Exception {
        FindPasswordFirstActivity first = host.launch(FindPasswordFirstActivity.class, null);
        ((EditText) first.findViewById(R.id.edit_name)).setText("13800000001");
        ((EditText) first.findViewById(R.id.edit_password)).setText("654321");
        first.findViewById(R.id.img_next).performClick();
        awaitAnswer();
        // The same instance is still current, so no screen opened over it.
        assertSame(first, host.current());
    }

    @Test
    public void aShortCodeIsRefusedBeforeSending() throws Exception {
        FindPasswordFirstActivity first = host.launch(FindPasswordFirstActivity.class, null);
        ((EditText) first.findViewById(R.id.edit_name)).setText("13800000001");
        ((EditText) first.findViewById(R.id.edit_password)).setText("123");
        first.findViewById(R.id.img_next).performClick();
        // Only 100 ms passes, because the refusal comes from the screen itself and no server
        // answer is awaited.
        host.pass(100);
        assertEquals(first.getString(R.string.org_ver_code_error), ShadowToast.getTextOfLatestToast());
    }
}
