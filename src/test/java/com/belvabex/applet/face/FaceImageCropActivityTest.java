/*
 * Two tests of the face crop screen; each writes a 600x800 JPEG into the cache directory and
 * launches the screen on its path. The first sets a user, taps the title bar's right action, and
 * checks that the pass screen gets a local cropped file and that the server now stores a face
 * image under its /files/ path. The second stops the server first, then checks the failure toast,
 * the closed progress dialog and that the action can be tapped again.
 */
package com.belvabex.applet.face;

import android.content.Intent;
import android.graphics.Bitmap;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FaceImageCropActivityTest extends ServerTest {

    @Test
    public void theCroppedFaceIsUploadedAndStoredAndThePassScreenShowsIt() throws Exception {
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        // Both tests write the same file name in the cache directory, each overwriting it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank ARGB bitmap compressed at quality 90 gives a real JPEG file for the crop
            // screen to open.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FaceImageCropActivity crop = host.launch(FaceImageCropActivity.class,
                new Intent().putExtra(FaceImageCropActivity.PATH, photo.getPath()).putExtra("title", "人脸通行"));
        crop.titleBar.rightTv.performClick();

        assertTrue(host.until(() -> host.current() instanceof FacePassagePassActivity));
        String shown = host.current().getIntent().getStringExtra("imageUrl");
        // The path itself is the assertion message; it must start with Constants.cropFilePath and
        // exist as a file.
        assertTrue(shown, shown.startsWith(Constants.cropFilePath) && new File(shown).isFile());
        // Reads the stored face info straight from the local test server's port. The \A delimiter
        // makes next() return the whole response body.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/FaceImgCollect/getOwnerFaceInfo").openStream()) {
            String stored = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(stored, stored.contains("\"face_image\":\"http://127.0.0.1:" + server.port() + "/files/"));
        }
    }

    @Test
    public void aFailedUploadClosesItsProgressAndLetsTheUserTryAgain() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FaceImageCropActivity crop = host.launch(FaceImageCropActivity.class, new Intent().putExtra(FaceImageCropActivity.PATH, photo.getPath()));
        // The server is stopped before the tap, so the upload fails.
        server.stop();
        crop.titleBar.rightTv.performClick();

        assertTrue(host.until(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Still being clickable after the failure means the user can tap the action again.
        assertTrue(crop.titleBar.rightTv.isClickable());
    }
}
