/*
 * Exercises the profile screen and the real-name form. Each row of AccountManagerActivity keeps
 * its value in a my_ext child, which row() reads. The server's profile fills most rows after
 * launch, so the tests poll before reading. Sex changes go through an AlertDialog with
 * single-choice items, and a relaunch checks that the server kept the choice. Labels come back as
 * an activity result. The verification form gets both card sides from the album, then submits, and
 * the recorded request body is searched for the expected fields.
 */
package com.braberel.activity.my.usercenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import uama.hangzhou.image.album.MatisseActivity;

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
        // The phone is masked, keeping its first three and last four digits.
        assertEquals("138****0001", row(screen, R.id.my_account_phone).getText().toString());
        assertEquals("1990-05-20", row(screen, R.id.my_birthday).getText().toString());
        assertEquals("摄影、跑步", row(screen, R.id.my_label).getText().toString());
        assertEquals("男", row(screen, R.id.my_sex).getText().toString());

        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second choice; the positive button confirms it and sends the change.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "女".contentEquals(row(screen, R.id.my_sex).getText())));

        // A fresh screen reloads the profile, so seeing the new sex there shows it was saved and
        // not only displayed.
        AccountManagerActivity again = host.launch(AccountManagerActivity.class, null);
        assertTrue(host.until(() -> "女".contentEquals(row(again, R.id.my_sex).getText())));
    }

    @Test
    public void anUnverifiedUserIsSentToTheVerificationForm() throws Exception {
        // the other shipped user has not verified his real name
        LoginActivityTest.logIn(host, "13800000002");
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        // The badge sits inside the real-name row, and its text comes from the logged-in user's
        // profile.
        TextView badge = screen.findViewById(R.id.my_realname).findViewById(R.id.tv_oauth);
        assertTrue(host.until(() -> "未认证".contentEquals(badge.getText())));
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_realname).performClick();
        // Only the target of the started intent is checked here; the form itself is covered in the
        // last test.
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
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "女".contentEquals(row(screen, R.id.my_sex).getText())));

        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        // After a cancelled dialog, confirming a new one without choosing must not bring back the
        // earlier value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_sex).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for outstanding calls to end before relaunching, so the reload sees the last save.
        assertTrue(host.until(AppHost::callsEnded));
        AccountManagerActivity again = host.launch(AccountManagerActivity.class, null);
        assertTrue(host.until(() -> "张三".contentEquals(row(again, R.id.my_nickname).getText())));
        assertEquals("女", row(again, R.id.my_sex).getText().toString());
    }

    @Test
    public void labelsChosenBeforeTheProfileLoadsAreShown() throws Exception {
        // With the server stopped, the profile never arrives, so the label chosen later is the
        // only value the row can show.
        server.stop();
        AccountManagerActivity screen = host.launch(AccountManagerActivity.class, null);
        // 300 ms lets the failed load settle before the label picker is used.
        host.pass(300);
        AppHost.forgetTaps();
        screen.findViewById(R.id.my_label).performClick();
        // The picker's intent is captured and answered with RESULT_OK, carrying both the label
        // list and the joined label string.
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<WorkRoomTagInfo> chosen = new ArrayList<>();
        WorkRoomTagInfo reading = new WorkRoomTagInfo();
        reading.setLabel("读书");
        chosen.add(reading);
        shadowOf(screen).receiveResult(labels.intent, Activity.RESULT_OK,
                new Intent().putExtra("labels", chosen).putExtra("labelStr", "读书"));
        assertEquals("读书", row(screen, R.id.my_label).getText().toString());
    }

    @Test
    public void theVerificationFormSendsTheNameTheCardAndItsPictures() throws Exception {
        LoginActivityTest.logIn(host, "13800000002");
        // Camera and storage permissions are granted up front, so permission checks on the form
        // pass.
        host.grantAllPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300 by 200 JPEG written to the cache dir is the picture returned for both card
            // sides.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AuthenticationActivity form = host.launch(AuthenticationActivity.class, null);
        // each side of the identity card from the album
        for (int side : new int[]{R.id.layout_front, R.id.layout_other}) {
            AppHost.forgetTaps();
            form.findViewById(side).performClick();
            // pop_1 in the chooser dialog is the album entry, which opens MatisseActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.pop_1).performClick();
            assertTrue(host.until(() -> host.current() instanceof MatisseActivity));
            // The result reaches the album screen with a GET_CONTENT request for images, carrying
            // the photo's file Uri; the form must then be current again.
            shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertTrue(host.until(() -> host.current() == form));
        }
        ((TextView) form.findViewById(R.id.et_real_name)).setText("李四");
        ((TextView) form.findViewById(R.id.et_ID_number)).setText("330106199001011234");
        AppHost.forgetTaps();
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(form::isFinishing));
        assertEquals("提交成功，请等待审核结果", ShadowToast.getTextOfLatestToast());
        // The body sent to the real-name path must hold the name, the card number, card type 1 and
        // a /files/ path for the uploaded pictures; it is also the failure message.
        String sent = get("user/commitRealnameApprove");
        assertTrue(sent, sent.contains("\"realname\":\"李四\"") && sent.contains("\"cardNum\":\"330106199001011234\"")
                && sent.contains("\"cardType\":\"1\"") && sent.contains("/files/"));
    }

    /**
     * The row id is resolved first and the my_ext value looked up inside it, since every row has
     * its own my_ext child.
     */
    private static TextView row(AccountManagerActivity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.my_ext);
    }
}
