package com.braberel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turning, shrinking and saving pictures taken or picked by the user.
 */
public class BitmapUtils {

    /** Longest side a picture is shrunk to when no size is given. */
    private static final int DEFAULT_MAX_SIDE = 1280;

    /**
     * How far the picture at path is turned according to its EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * bitmap turned by degree clockwise (the same bitmap when degree is 0 or bitmap is null).
     */
    public static Bitmap changeDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A picture of view as it is laid out now; null when it has no size.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes the picture at path shrunk by powers of two until its longest side is at most
     * maxSide (null: DEFAULT_MAX_SIDE, or the screen's longer side when that is larger).
     */
    public static Bitmap revitionImageSize(String path, Integer maxSide, Context context) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new IOException("no picture at " + path);
        }
        int max = DEFAULT_MAX_SIDE;
        if (maxSide != null) {
            max = maxSide;
        } else if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            max = Math.max(max, Math.max(dm.widthPixels, dm.heightPixels));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > max) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG to path (its folder made when missing); false when it failed.
     */
    public static boolean saveJPGE_After(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The picture in file, shrunk to DEFAULT_MAX_SIDE; null when it can't be read.
     */
    public static Bitmap decodeFile(File file) {
        try {
            return revitionImageSize(file.getPath(), DEFAULT_MAX_SIDE, null);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * bitmap turned by degree, then cut to the middle and scaled to width x height; with
     * recycle the input is recycled afterwards.
     */
    public static Bitmap resizeBitmapByCenterCrop(Bitmap bitmap, int width, int height, boolean recycle, int degree) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = ScalingUtilities.createScaledBitmap(bitmap, width, height, ScalingUtilities.ScalingLogic.CROP, degree);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
