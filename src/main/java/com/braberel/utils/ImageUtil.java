package com.braberel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.belvabex.common.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The picture helpers of com.belvabex.common.utils.ImageUtils under this package's name
 * (getImageSmallUrl, choosePicture, retrievePath come from there), plus saving pictures to files.
 */
public class ImageUtil extends ImageUtils {

    /**
     * Saves bitmap as a JPEG named fileName in the app's picture folder and returns its path;
     * with addToGallery the gallery is told about it. Null when it could not be written.
     */
    public static String saveAndGetFile(Bitmap bitmap, String fileName, Context context, boolean addToGallery) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        try {
            File file = write(bitmap, dir, fileName);
            if (addToGallery) {
                scan(context, file);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves bitmap as a JPEG named fileName in the shared picture folder and tells the gallery.
     */
    public static File saveFile(Bitmap bitmap, String fileName, Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = write(bitmap, dir, fileName);
        scan(context, file);
        return file;
    }

    /**
     * The picture behind uri, or null when it can't be read.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File write(Bitmap bitmap, File dir, String fileName) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        return file;
    }

    private static void scan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
