/*
 * Replacement for the maker's library uama.com.image.compress (ImageCompressFactory): writes a
 * scaled-down JPEG copy of a local image into the app's cache for upload, and clears those copies.
 */
package uama.com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCompressFactory {

    private static final int QUALITY = 80;

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "compress");
    }

    /** The compressed copy of the image at path, or null if it can't be read or written. */
    public static File getNewFile(Context context, String path) {
        Bitmap bitmap = ImageCompressUtils.getBitmap(path);
        if (bitmap == null) {
            return null;
        }
        File dir = cacheDir(context);
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    public static void clearCacheFiles(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
