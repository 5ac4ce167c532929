/*
 * Drives the permission dialog screen through the shared test host. Each test launches it with a
 * status, a fixed message and a message code, then checks the result: a login prompt that clears
 * the stored token, an immediate close, or an update dialog. The update dialog's download is
 * served by a local HTTP server. Every launch goes through open, and the one test that sets the
 * static user history resets it to null afterwards.
 */
package com.braberel.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.update.AppUpdateUtils;
import com.belvabex.user.view.LoginActivity;
import com.braberel.R;
import com.braberel.host.AppTest;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PermissionDialogActivityTest extends AppTest {

    /**
     * Puts all three extras the activity reads on one intent; the message is fixed so the update
     * test can compare it with the dialog's content text.
     */
    private PermissionDialogActivity open(String status, String msgCode) {
        Intent intent = new Intent().putExtra("status", status).putExtra("message", "修复已知问题").putExtra("msgCode", msgCode);
        return host.launch(PermissionDialogActivity.class, intent);
    }

    @Test
    public void anExpiredLogInAsksToLogInAgainAndClearsTheSession() throws Exception {
        // A token is stored first so the test can see it cleared once the user is sent to log in.
        PreferenceUtils.putToken("stored-token");
        PermissionDialogActivity page = open("102", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button is expected to bring the login screen to the top,
        // leave an empty token and finish this screen.
        assertTrue(host.until(() -> host.current() instanceof LoginActivity));
        assertEquals("", PreferenceUtils.getToken());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownPermissionCodeClosesAtOnce() {
        // Status 108 with message code 10899 is expected to finish the activity right after
        // launch, before any dialog is used.
        assertTrue(open("108", "10899").isFinishing());
    }

    @Test
    public void anApprovedOrgWithoutAnOrgIdClosesAtOnce() {
        // Builds a user whose only org, parsed by Gson, has approveStatus "1" and no orgId; the
        // owner asset and current org are set to empty beans.
        UserInfo user = new UserInfo();
        user.setOwnerAsset(new OwnerAssetBean());
        user.setCurrentOrgInfo(new CurrentOrgInfo());
        user.setOrgList(Collections.singletonList(new Gson().fromJson("{\"approveStatus\":\"1\"}", NotPassOrg.class)));
        DataConstants.setUserInfoHistory(user);
        // The user history is static, so the finally block clears it even when the assertion fails
        // and later tests start without it.
        try {
            assertTrue(open("108", "10801").isFinishing());
        } finally {
            DataConstants.setUserInfoHistory(null);
        }
    }

    @Test
    public void anUpdateAnswerDownloadsTheNewVersion() throws Exception {
        // The payload is 20000 zero bytes; only its length is compared once the file is saved.
        byte[] apk = new byte[20000];
        // Port 0 lets the system choose a free port, which is read back when the download address
        // is built.
        HttpServer downloads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        downloads.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        downloads.start();
        try {
            PreferenceUtils.setDownloadUri("http://127.0.0.1:" + downloads.getAddress().getPort() + "/app.apk");
            open("109", "");
            // Lets 200 ms pass so the update dialog is showing before it is fetched.
            host.pass(200);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
            update.findViewById(R.id.confirm_btn).performClick();
            TextView install = update.findViewById(R.id.install_btn);
            // The install button is expected to be enabled only once the download is done; the
            // saved update.apk must then hold all 20000 bytes that were served.
            assertTrue(host.until(install::isEnabled));
            assertEquals(apk.length, new File(AppUpdateUtils.ensureExternalCacheDir(update.getContext()), "update.apk").length());
        } finally {
            // Stops the server with no delay, in the finally block so a failed assertion does not
            // leave the port bound.
            downloads.stop(0);
        }
    }

    @Test
    public void anotherAppsDownloadBroadcastOffersNoInstall() {
        open("109", "");
        host.pass(200);
        Dialog update = ShadowDialog.getLatestDialog();
        // Sends a download broadcast with status 3 and a file path that is not the app's update
        // file; the install button is expected to stay gone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.yododo.download.broadcast")
                .putExtra("cn.yododo.download.status", 3).putExtra("cn.yododo.download.filepath", "/sdcard/other.apk"));
        host.pass(100);
        assertEquals(View.GONE, update.findViewById(R.id.install_btn).getVisibility());
    }
}
