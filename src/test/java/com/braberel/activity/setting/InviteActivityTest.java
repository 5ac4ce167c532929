/*
 * Checks InviteActivity and MyInviteQRCodeActivity. The first draws a QR code of the download page
 * stored in shared preferences and needs an orgId. The second shows the organisation's invite code
 * with its expiry, draws a new code on request, and opens a share menu. QR codes are checked only
 * as being BitmapDrawables.
 */
package com.braberel.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InviteActivityTest extends ServerTest {

    @Test
    public void showsTheDownloadCodeAndOpensTheOrganisationsInviteCode() throws Exception {
        // Saves the download page where InviteActivity reads it, before launch. commit writes it
        // at once.
        RuntimeEnvironment.application.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE).edit()
                .putString("downloadPage", "http://127.0.0.1/download.html").commit();
        Intent intent = new Intent();
        intent.putExtra("orgId", "4001");
        intent.putExtra("orgName", "阳光社区");
        InviteActivity activity = host.launch(InviteActivity.class, intent);
        ImageView qr = activity.findViewById(R.id.iv_qr_code);
        // The code is drawn during setup, so this check needs no wait.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.tv_invite).performClick();
        // host.pass shows the started screen. The cast below fails if that screen is not on top.
        host.pass(200);
        final MyInviteQRCodeActivity codeScreen = (MyInviteQRCodeActivity) host.current();
        final TextView end = codeScreen.findViewById(R.id.tv_invite_time_end);
        // Waits for the expiry text. The wait's result is not asserted, because the next line
        // checks the text itself.
        host.until(() -> end.getText().length() > 0);
        assertEquals("有效期至：2026-12-31", end.getText().toString());
        assertTrue(((ImageView) codeScreen.findViewById(R.id.invite_code_pic)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void closesWithoutAnOrganisation() {
        // Without orgId the screen finishes during setup.
        InviteActivity activity = host.launch(InviteActivity.class, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewCodeIsDrawnAndTheShareMenuNamesItsEntries() throws Exception {
        MyInviteQRCodeActivity codeScreen = host.launch(MyInviteQRCodeActivity.class, new Intent().putExtra("orgId", "4001"));
        ImageView pic = codeScreen.findViewById(R.id.invite_code_pic);
        host.until(() -> pic.getDrawable() instanceof BitmapDrawable);
        android.graphics.drawable.Drawable first = pic.getDrawable();
        codeScreen.findViewById(R.id.tv_rebuild_code).performClick();
        // Compared by identity: a rebuilt code is a new drawable object.
        assertTrue(host.until(() -> pic.getDrawable() != first));

        com.braberel.host.AppHost.forgetTaps();
        // Gives the whole window a 1080 by 1920 size before the share button is tapped.
        android.view.View root = codeScreen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        codeScreen.findViewById(R.id.send_code).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> words = new java.util.ArrayList<>();
        // Each share entry's label is read as its last child.
        for (int id : new int[]{R.id.share_weixin, R.id.share_circle, R.id.share_qq, R.id.share_sms}) {
            android.view.ViewGroup entry = menu.findViewById(id);
            words.add(((TextView) entry.getChildAt(entry.getChildCount() - 1)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("微信", "朋友圈", "QQ", "短信"), words);
    }
}
