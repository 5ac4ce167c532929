/*
 * Camera relay with no screen of its own. onCreate starts the system image-capture intent, and
 * onActivityResult saves the returned bitmap and finishes. Any failure, whether no camera app, a
 * cancel, no bitmap or a write error, ends with RESULT_CANCELED and no path.
 */
package com.belvabex.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照页：打开系统相机，把拍得的照片存为 jpg，结果 Intent 的 "cameraPath" 为文件路径。
 * 没有相机或取消时返回 RESULT_CANCELED。
 */
public class TakePhotoActivity extends Activity {

    /**
     * Lets onActivityResult ignore results from other requests.
     */
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the capture has already been started, so it is not
        // launched again. Its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, so the page cancels
        // instead of crashing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // No output file is passed to the camera, so it returns only the small bitmap in the
        // "data" extra. That small image is what gets saved.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (resultCode != RESULT_OK || bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Uses the external cache when it is available, otherwise the internal cache.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            // Opening the file can throw. That path, like a cancel, ends with RESULT_CANCELED.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            // The stream is closed in finally on every path, including the early return from the
            // catch block. An error while closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent result = new Intent();
        // Callers read the saved file's absolute path from the "cameraPath" extra when the result
        // is RESULT_OK.
        result.putExtra("cameraPath", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
