/*
 * Tests ChangePhoneActivity against the test server. A submit with the right code finishes the
 * screen with RESULT_OK, and the account screen then shows the new number masked. A wrong code
 * leaves the number as it was. The code button's countdown keeps running across a stop and restart
 * of the activity. The change helper fills the old number, the new number and the code, then taps
 * submit. Each test checks the outcome through host.until rather than right after the click, since
 * the result comes back from the server.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePhoneActivityTest extends ServerTest {

    @Test
    public void theNewPhoneIsKeptWithTheRightCode() throws Exception {
        // The token is stored before the screen launches, so the change is sent as a signed-in
        // user.
        PreferenceUtils.putToken("stored-token");
        ChangePhoneActivity screen = change("13800000001", "13900000009", "123456");
        assertTrue(host.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AccountManagerActivity account = host.launch(AccountManagerActivity.class, null);
        TextView phone = account.findViewById(R.id.my_account_phone).findViewById(R.id.my_ext);
        // 13900000009 is expected as 139****0009: the first three and last four digits stay, and
        // the four between become asterisks.
        assertTrue(host.until(() -> "139****0009".contentEquals(phone.getText())));
    }

    @Test
    public void aWrongCodeChangesNothing() throws Exception {
        ChangePhoneActivity screen = change("13800000001", "13900000009", "000000");
        // The number is still the old one, so changing from it with the right code succeeds.
        ChangePhoneActivity valid = change("13800000001", "13900000009", "123456");
        assertTrue(host.until(valid::isFinishing));
        // The extra 300 ms after the valid screen finishes lets the earlier wrong-code submit
        // settle before that screen is checked as still open.
        host.pass(300);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theCodeCountdownGoesOnWhenTheUserComesBack() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // The activity is built through a controller rather than host.launch, so the test can
        // drive pause, stop, restart and resume by hand.
        ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class).setup();
        ChangePhoneActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.my_new_phone)).setText("13900000009");
        TextView getCode = screen.findViewById(R.id.get_msg);
        AppHost.forgetTaps();
        getCode.performClick();
        // The test takes a label beginning with "(" as the sign that the countdown has started.
        assertTrue(host.until(() -> getCode.getText().toString().startsWith("(")));
        // the user looks the code up in another app
        controller.pause().stop();
        host.pass(200);
        // The label read while the activity is stopped is compared after resume. A different label
        // shows the countdown went on, and the button is still not clickable.
        String left = getCode.getText().toString();
        controller.restart().resume();
        assertTrue(host.until(() -> !left.equals(getCode.getText().toString())));
        assertFalse(getCode.isClickable());
        // The controller built this activity, so it also takes it down at the end.
        controller.pause().stop().destroy();
    }

    private ChangePhoneActivity change(String old, String phone, String code) throws Exception {
        // forgetTaps comes before the launch, as it does before the taps in these tests.
        AppHost.forgetTaps();
        ChangePhoneActivity screen = host.launch(ChangePhoneActivity.class, null);
        ((EditText) screen.findViewById(R.id.my_old_phone)).setText(old);
        ((EditText) screen.findViewById(R.id.my_new_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.input_short_msg)).setText(code);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

}
