/*
 * Tests ChangePwdActivity against the test server through a helper that fills the old, new and
 * confirmation passwords and taps submit. One test changes the password, then shows that only the
 * new password is accepted as the old one for a further change. The other shows that two different
 * new passwords raise a toast, keep the screen open and leave the old password working.
 */
package com.braberel.activity.my.usercenter;

import android.widget.EditText;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePwdActivityTest extends ServerTest {

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        ChangePwdActivity screen = change("123456", "abc123", "abc123");
        assertTrue(host.until(screen::isFinishing));

        // The old password is no longer the user's: the server refuses it and the screen stays.
        ChangePwdActivity again = change("123456", "xyz789", "xyz789");
        // withNew gives the new password as the old one. Once it finishes, 300 ms more pass, so
        // the earlier attempt with the former password has had time to finish too, had it been
        // accepted.
        ChangePwdActivity withNew = change("abc123", "xyz789", "xyz789");
        assertTrue(host.until(withNew::isFinishing));
        host.pass(300);
        assertFalse(again.isFinishing());
    }

    @Test
    public void twoDifferentNewPasswordsAreNotSent() throws Exception {
        ChangePwdActivity screen = change("123456", "abc123", "abc124");
        // The toast says the two passwords entered differ. It is read at once after the click,
        // with no waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The password is unchanged: the old one still works.
        ChangePwdActivity valid = change("123456", "abc123", "abc123");
        assertTrue(host.until(valid::isFinishing));
    }

    private ChangePwdActivity change(String old, String pwd, String confirm) throws Exception {
        AppHost.forgetTaps();
        ChangePwdActivity screen = host.launch(ChangePwdActivity.class, null);
        ((EditText) screen.findViewById(R.id.my_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.my_new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.confirm_pwd)).setText(confirm);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

}
