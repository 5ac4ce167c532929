/*
 * Replacement for the maker's library uama.com.image.compress (ImageCompressUtils): decodes a local
 * image as a Bitmap scaled down to at most 1280 px a side.
 */
package uama.com.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageCompressUtils {

    static final int MAX_SIDE = 1280;

    /** The image at path, scaled down by a power of two to fit MAX_SIDE; null if unreadable. */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
