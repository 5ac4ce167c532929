package com.braberel.activity.my.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountManagerActivityTest extends ServerTest {

    @Test
    public void showsTheServersProfileAndKeepsAChangedSex() throws Exception {
        PreferenceUtils.putToken("stored-token");
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        // the stored user's phone shows at once; the server's profile fills the rest when it arrives
        assertTrue(host.until(() -> "张三".contentEquals(row(screen, R.id.my_nickname).getText())));
        assertEquals("138****0001", row(screen, R.id.my_account_phone).getText().toString());
        assertEquals("1990-05-20", row(screen, R.id.my_birthday).getText().toString());
        assertEquals("摄影、跑步", row(screen, R.id.my_label).getText().toString());
        assertEquals("男", row(screen, R.id.my_sex).getText().toString());

        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "女".contentEquals(row(screen, R.id.my_sex).getText())));

        AccountManagerActivity again = host.launch(AccountManagerActivity.class, null);
        assertTrue(host.until(() -> "女".contentEquals(row(again, R.id.my_sex).getText())));
    }

    @Test
    public void anUnverifiedUserIsSentToTheVerificationForm() throws Exception {
        // the other shipped user has not verified his real name
        LoginActivityTest.logIn(host, "13800000002");
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        TextView badge = screen.findViewById(R.id.my_realname).findViewById(R.id.tv_oauth);
        assertTrue(host.until(() -> "未认证".contentEquals(badge.getText())));
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_realname).performClick();
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView row(AccountManagerActivity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.my_ext);
    }
}
