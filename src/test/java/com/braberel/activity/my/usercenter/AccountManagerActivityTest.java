package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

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

    @Test
    public void aSexChosenThenACancelledDialogKeepsTheSavedSex() throws Exception {
        PreferenceUtils.putToken("stored-token");
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        assertTrue(host.until(() -> "男".contentEquals(row(screen, R.id.my_sex).getText())));
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "女".contentEquals(row(screen, R.id.my_sex).getText())));

        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(AppHost::callsEnded));
        AccountManagerActivity again = host.launch(AccountManagerActivity.class, null);
        assertTrue(host.until(() -> "张三".contentEquals(row(again, R.id.my_nickname).getText())));
        assertEquals("女", row(again, R.id.my_sex).getText().toString());
    }

    @Test
    public void labelsChosenBeforeTheProfileLoadsAreShown() throws Exception {
        server.stop();
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        host.pass(300);
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_label).performClick();
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<WorkRoomTagInfo> chosen = new ArrayList<>();
        WorkRoomTagInfo reading = new WorkRoomTagInfo();
        reading.setLabel("读书");
        chosen.add(reading);
        shadowOf(screen).receiveResult(labels.intent, Activity.RESULT_OK,
                new Intent().putExtra("labels", chosen).putExtra("labelStr", "读书"));
        assertEquals("读书", row(screen, R.id.my_label).getText().toString());
    }

    private static TextView row(AccountManagerActivity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.my_ext);
    }
}
