/*
 * Turns a bitmap by a number of degrees and draws it into a new bitmap of the target size. CROP
 * cuts the middle of the picture to the target's aspect ratio, and FIT shrinks the whole picture
 * to lie within the target.
 */
package com.braberel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales pictures to a size, cutting (CROP) or fitting (FIT) them to it.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * A new bitmap of about dstWidth x dstHeight made from source turned by degree; source stays
     * as it is. Null when source is null or recycled.
     */
    public static Bitmap createScaledBitmap(Bitmap source, int dstWidth, int dstHeight, ScalingLogic logic, int degree) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap turned = source;
        // Multiples of 360, 0 included, skip the turn and draw straight from source.
        if (degree % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int srcWidth = turned.getWidth();
        int srcHeight = turned.getHeight();
        Rect srcRect;
        Rect dstRect;
        float srcAspect = (float) srcWidth / srcHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        if (logic == ScalingLogic.CROP) {
            // Example: a 400x200 source into 100x100 has srcAspect 2 > 1, so w = 200 and x = 100,
            // and the middle 200x200 is drawn into 100x100.
            if (srcAspect > dstAspect) {
                int w = (int) (srcHeight * dstAspect);
                int x = (srcWidth - w) / 2;
                srcRect = new Rect(x, 0, x + w, srcHeight);
            } else {
                int h = (int) (srcWidth / dstAspect);
                int y = (srcHeight - h) / 2;
                srcRect = new Rect(0, y, srcWidth, y + h);
            }
            dstRect = new Rect(0, 0, dstWidth, dstHeight);
        } else {
            srcRect = new Rect(0, 0, srcWidth, srcHeight);
            // Example: 400x200 with FIT into 100x100 gives dstRect 100x50, and the new bitmap
            // takes dstRect's size, so it can be smaller than asked.
            if (srcAspect > dstAspect) {
                dstRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                dstRect = new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        }
        // Each side is at least 1, since createBitmap rejects a size of zero.
        Bitmap scaled = Bitmap.createBitmap(Math.max(dstRect.width(), 1), Math.max(dstRect.height(), 1), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(turned, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Only the turned copy made here is freed; source is left for the caller.
        if (turned != source) {
            turned.recycle();
        }
        return scaled;
    }
}
