package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Image addresses (the server keeps a small copy of each picture beside it, named with
 * "_small" before the extension), picking a picture from the gallery, and local bitmaps.
 */
public class ImageUtils {
    /** Longest side a bitmap is decoded at for display. */
    private static final int MAX_DISPLAY_SIDE = 1280;

    /** "a/b/x.jpg" gives "a/b/x_small.jpg"; an address without extension or empty gives "". */
    public static String getImageSmallUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        if (dot <= slash || dot < 0) {
            return "";
        }
        return url.substring(0, dot) + "_small" + url.substring(dot);
    }

    /**
     * The small copy for a view of width x height pixels. The server keeps one small size, so the
     * size does not change the address.
     */
    public static String getImageSmallUrl(String url, int width, int height) {
        return getImageSmallUrl(url);
    }

    /** An intent that opens the gallery to pick one picture. */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** The file path of the picture the gallery answered, or null. */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The picture at path, scaled down so its longest side is at most 1280 pixels. */
    public static Bitmap getImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DISPLAY_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture at path with the mark drawn in its center. */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap mark) {
        return createWaterMaskBitmap(path, mark, 1);
    }

    /**
     * The picture at path with the mark drawn on it: position 1 in the center, 2 tiled over the
     * whole picture. Without the picture, null; without a mark, the picture as it is.
     */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap mark, int position) {
        Bitmap source = getImage(path);
        if (source == null) {
            return null;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (mark == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        int mw = Math.max(1, mark.getWidth());
        int mh = Math.max(1, mark.getHeight());
        if (position == 2) {
            for (int y = 0; y < h; y += mh * 2) {
                for (int x = 0; x < w; x += mw * 2) {
                    canvas.drawBitmap(mark, x, y, null);
                }
            }
        } else {
            canvas.drawBitmap(mark, (w - mw) / 2f, (h - mh) / 2f, null);
        }
        return result;
    }
}
