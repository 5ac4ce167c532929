/*
 * Checks that the settings screen keeps the notification switch's state across launches, and that
 * logging out empties the stored token and opens LoginActivity.
 */
package com.belvabex.setting.activity;

import android.widget.CheckBox;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.R;
import com.belvabex.user.view.LoginActivity;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends ServerTest {

    @Test
    public void theNoticeSwitchShowsAndKeepsTheUsersChoice() throws Exception {
        SettingActivity setting = host.launch(SettingActivity.class, null);
        CheckBox notice = setting.findViewById(R.id.setting_notice_switch);
        // The switch must start checked. One tap unchecks it, and a fresh SettingActivity must
        // read it back as unchecked.
        assertTrue(host.until(notice::isChecked));
        notice.performClick();
        host.pass(300);

        SettingActivity again = host.launch(SettingActivity.class, null);
        CheckBox noticeAgain = again.findViewById(R.id.setting_notice_switch);
        host.pass(300);
        assertFalse(noticeAgain.isChecked());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogIn() throws Exception {
        PreferenceUtils.putToken("stored-token");
        SettingActivity setting = host.launch(SettingActivity.class, null);
        setting.findViewById(R.id.setting_logout).performClick();
        assertTrue(host.until(() -> host.current() instanceof LoginActivity));
        // After logging out, the token reads back as an empty string, not null.
        assertEquals("", PreferenceUtils.getToken());
    }
}
