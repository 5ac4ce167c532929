package com.belvabex.applet.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvabex.applet.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FacePassageActivityTest extends ServerTest {

    @Test
    public void takingTheFaceAgainHandsTheCamerasPictureToTheCrop() throws Exception {
        FacePassagePassActivity pass = host.launch(FacePassagePassActivity.class, new Intent().putExtra("title", "人脸通行")
                .putExtra("imageUrl", "http://127.0.0.1/files/face-1001.jpg").putExtra("http", true));
        pass.findViewById(R.id.make_a_pic).performClick();
        assertTrue(host.until(() -> host.current() instanceof FacePassageActivity));
        FacePassageActivity face = (FacePassageActivity) host.current();
        assertEquals("人脸通行", face.mTitleBar.titleTv.getText().toString());

        // The picture a run gives for the camera's request (998), at the path the screen keeps for it.
        face.mNewImageFilePath = new java.io.File(face.getCacheDir(), "face.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(face.mNewImageFilePath)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        face.onActivityResult(998, Activity.RESULT_OK, null);
        assertTrue(host.until(() -> host.current() instanceof FaceImageCropActivity));
        assertEquals(face.mNewImageFilePath, host.current().getIntent().getStringExtra("PATH"));
        assertEquals(BaseFacePassageActivity.TAG, host.current().getIntent().getStringExtra("tag"));
    }
}
