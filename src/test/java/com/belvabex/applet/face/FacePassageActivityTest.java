/*
 * Drives the face-passage flow from the screen that shows a stored face to the cropping step. The
 * test starts on FacePassagePassActivity with a title, an image address and an http flag, then
 * taps its picture button to reach FacePassageActivity. There it grants the camera and storage
 * permissions, captures the camera request, writes a real JPEG where the request's output file
 * points, and feeds back a successful result. It then checks that the crop screen receives that
 * file path and the tag of BaseFacePassageActivity.
 */
package com.belvabex.applet.face;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.belvabex.applet.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacePassageActivityTest extends ServerTest {

    @Test
    public void takingTheFaceAgainHandsTheCamerasPictureToTheCrop() throws Exception {
        FacePassagePassActivity pass = host.launch(FacePassagePassActivity.class, new Intent().putExtra("title", "人脸通行")
                .putExtra("imageUrl", "http://127.0.0.1/files/face-1001.jpg").putExtra("http", true));
        pass.findViewById(R.id.make_a_pic).performClick();
        // The until result is asserted, so the test fails rather than hangs if the face screen
        // never opens; the title given to the first screen must carry over to it.
        assertTrue(host.until(() -> host.current() instanceof FacePassageActivity));
        FacePassageActivity face = (FacePassageActivity) host.current();
        assertEquals("人脸通行", face.mTitleBar.titleTv.getText().toString());

        // The permissions are granted before the tap, so the tap goes straight to starting the
        // camera for a result.
        host.grantAllPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        face.findViewById(R.id.make_a_pic).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(998, camera.requestCode);
        // An output extra must be present, because the test writes the picture to
        // mNewImageFilePath rather than returning it in the result intent.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera (a device): the picture a run gives, written to the file behind that address.
        try (OutputStream out = new FileOutputStream(face.mNewImageFilePath)) {
            // A 600 by 800 bitmap is compressed at quality 90, so the crop step is handed a file
            // that really holds an image.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The original camera intent is handed back with RESULT_OK and no data intent, just as a
        // camera returns when it writes to EXTRA_OUTPUT.
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(host.until(() -> host.current() instanceof FaceImageCropActivity));
        assertEquals(face.mNewImageFilePath, host.current().getIntent().getStringExtra("PATH"));
        assertEquals(BaseFacePassageActivity.TAG, host.current().getIntent().getStringExtra("tag"));
    }
}
