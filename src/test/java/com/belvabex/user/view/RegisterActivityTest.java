/*
 * Checks registration against the test server. A right code must store a 32-character token and
 * open the organisation choice, and a wrong code must store none. A short code, password or phone
 * must be refused with its own toast. fill launches a fresh register screen for every attempt,
 * types the three fields, clicks save and passes 100 ms. The last test starts the code countdown
 * and finishes the screen mid-countdown, then checks it still ends up destroyed.
 */
package com.belvabex.user.view;

import android.widget.EditText;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends ServerTest {

    /** The organisation choice asks for the device's permissions; the person grants them. */
    @org.junit.Before
    public void grantThePermissions() {
        host.grantAllPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    /**
     * Each call opens a new screen, so several calls in one test never share earlier input.
     */
    private RegisterActivity fill(String phone, String code, String password) {
        RegisterActivity register = host.launch(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.edit_name)).setText(phone);
        ((EditText) register.findViewById(R.id.edit_code)).setText(code);
        ((EditText) register.findViewById(R.id.edit_password)).setText(password);
        register.findViewById(R.id.user_register_save).performClick();
        host.pass(100);
        return register;
    }

    private void awaitAnswer() throws InterruptedException {
        // A fixed wait: the host runs in 50 ms steps for the whole 1.5 s.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    @Test
    public void registersANewAccountAndGoesOnToChooseHisOrganisation() throws Exception {
        fill("13900000009", "123456", "abc123");
        awaitAnswer();
        // The token is stored on registering, before any separate log-in.
        assertEquals(32, PreferenceUtils.getToken().length());
        LoginActivityTest.assertOpened(host, "/uama_organization/OrgChooseProjectActivity");
    }

    @Test
    public void aWrongCodeRegistersNobody() throws Exception {
        RegisterActivity register = fill("13900000009", "654321", "abc123");
        awaitAnswer();
        // The token is unset or empty, so nothing was stored.
        assertTrue(PreferenceUtils.getToken() == null || PreferenceUtils.getToken().isEmpty());
        assertFalse(register.isFinishing());
    }

    @Test
    public void theCodeAndPasswordAreCheckedBeforeSending() throws Exception {
        // Four digits is too short a code, three letters too short a password and seven digits too
        // short a phone; each brings its own message.
        RegisterActivity register = fill("13900000009", "1234", "abc123");
        assertEquals(register.getString(R.string.org_ver_code_error), ShadowToast.getTextOfLatestToast());
        register = fill("13900000009", "123456", "abc");
        assertEquals(register.getString(R.string.user_password_error), ShadowToast.getTextOfLatestToast());
        register = fill("1390000", "123456", "abc123");
        assertEquals(register.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheCodeCountsDownEndsQuietly() throws Exception {
        RegisterActivity register = host.launch(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.edit_name)).setText("13900000009");
        // Sending the code with only a phone entered starts the countdown that disables this
        // button.
        register.findViewById(R.id.tx_send_verification).performClick();
        awaitAnswer();
        assertFalse(register.findViewById(R.id.tx_send_verification).isEnabled());
        register.finish();
        // 62 seconds of host time lets any timer ticks still pending run after finish; the test
        // passes only if the screen still reaches destroyed.
        host.pass(62000);
        assertTrue(register.isDestroyed());
    }
}
