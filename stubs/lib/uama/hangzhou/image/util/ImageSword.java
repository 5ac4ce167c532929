/*
 * Replacement for the maker's library uama.hangzhou.image (util.ImageSword): loads a local image
 * as a Bitmap scaled down to at most 1280 px a side, and shows a local or web image in a view
 * (through Fresco when the app has started it).
 */
package uama.hangzhou.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import uama.com.image.compress.ImageCompressUtils;

public class ImageSword {

    /** The image at path, scaled down to at most 1280 px a side; null if unreadable. */
    public static Bitmap getImage(String path) {
        return ImageCompressUtils.getBitmap(path);
    }

    /** A view that can show web images when Fresco is started, else a plain ImageView. */
    public static ImageView newImageView(Context context) {
        return Fresco.hasBeenInitialized() ? new SimpleDraweeView(context) : new ImageView(context);
    }

    /** Shows a web URL or a local file path in a view made by newImageView. */
    public static void show(ImageView view, String path) {
        if (view instanceof SimpleDraweeView || CacheFileUtils.isHttpUrl(path)) {
            view.setImageURI(CacheFileUtils.isHttpUrl(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
        } else {
            view.setImageBitmap(getImage(path));
        }
    }
}
