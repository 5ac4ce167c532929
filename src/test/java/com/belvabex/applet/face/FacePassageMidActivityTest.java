/*
 * Checks the face-passage entry screen against the server, once for a verified owner and once for
 * an unverified user. For the owner, FacePassageMidActivity moves on to FacePassagePassActivity
 * with the address of a stored face image. The test fetches that image and decodes it, then
 * confirms switching the passage off through the title bar. It then reads the server's face info
 * to see the status recorded as off. For the other user, it logs in, waits for the main screen to
 * load that user from the server, and expects a dialog asking for verification first.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FacePassageMidActivityTest extends ServerTest {

    @Test
    public void anOwnerWithAStoredFaceSeesItAndCanSwitchThePassageOff() throws Exception {
        // A realnameApproveStatus of 1, plus an owner asset and an org, is the stored user the mid
        // screen needs so that it forwards straight to the pass screen.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"realnameApproveStatus\":1,"
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        host.launch(FacePassageMidActivity.class, new android.content.Intent().putExtra("title", "人脸通行"));
        assertTrue(host.until(() -> host.current() instanceof FacePassagePassActivity));
        FacePassagePassActivity pass = (FacePassagePassActivity) host.current();
        // the shipped face, an image the stand-in serves
        String face = pass.getIntent().getStringExtra("imageUrl");
        // The port comes from the running test server, so the expected address is built at run
        // time instead of being fixed.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/face-1001.png", face);
        try (InputStream in = new URL(face).openStream()) {
            // A null from decodeStream would mean the served file is not a valid image, so the
            // test checks the picture itself and not only its address.
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // The right-hand title text opens a confirm dialog, and its positive button is what turns
        // the passage off; the screen then finishes.
        pass.mTitleBar.rightTv.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(pass::isFinishing));
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/FaceImgCollect/getOwnerFaceInfo").openStream()) {
            // The "\\A" delimiter makes Scanner return the whole response body as one token, so
            // contains can search all of it.
            String info = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // A face_status of "0" in the server's answer shows the switch-off reached the server,
            // not just the screen.
            assertTrue(info, info.contains("\"face_status\":\"0\""));
        }
    }

    @Test
    public void theOtherShippedUserWhoHasNotVerifiedIsAskedToVerifyFirst() throws Exception {
        LoginActivityTest.logIn(host, "13800000002");
        // the main screen reads the signed-in user from the server
        host.launch(com.belvabex.home.MainActivity.class, null);
        // The mid screen is launched only after the current user id changes, so it reads the newly
        // signed-in user and not the one stored before.
        assertTrue(host.until(() -> "1002".equals(DataConstants.getCurrentUser().getUserId())));
        FacePassageMidActivity mid = host.launch(FacePassageMidActivity.class, new android.content.Intent().putExtra("title", "刷脸通行"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's message view is compared with the app's own string resource, so the check
        // holds whatever the translated wording is.
        assertEquals(mid.getString(com.belvabex.applet.R.string.common_need_authentication_first), ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
    }
}
