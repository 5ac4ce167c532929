/*
 * Stand-in for the zbar scanner library's QR encoder (com.zbar.lib): encodes the text as a square
 * QR code bitmap with ZXing core, black on white, with or without the quiet-zone margin.
 */
package com.zbar.lib;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Encodes text as UTF-8 with ZXing's QRCodeWriter, then turns each matrix cell into one pixel,
 * black if set and white if not; createQRCodeNoMargin sets margin 0, while createQRCode keeps
 * ZXing's default.
 */
public class EncodingHandler {

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        return encode(str, widthAndHeight, null);
    }

    public static Bitmap createQRCodeNoMargin(String str, int widthAndHeight) throws WriterException {
        return encode(str, widthAndHeight, 0);
    }

    private static Bitmap encode(String str, int size, Integer margin) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (margin != null) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
