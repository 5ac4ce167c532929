package com.braberel.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads an image address into a Fresco view. An address without a scheme is taken as a web
 * address; a local path as a file.
 */
public class FrescoUtils {

    public static void loadUrl(Context context, ImageView imageView, String url) {
        loadUrl(context, imageView, url, false);
    }

    /**
     * @param autoPlayAnimations true plays an animated image (gif, webp) as soon as it is loaded
     */
    public static void loadUrl(Context context, ImageView imageView, String url, boolean autoPlayAnimations) {
        if (imageView == null) {
            return;
        }
        Uri uri = toUri(url);
        if (imageView instanceof DraweeView) {
            DraweeView draweeView = (DraweeView) imageView;
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(controller);
        } else if (uri != null && "file".equals(uri.getScheme())) {
            imageView.setImageURI(uri);
        }
    }

    public static void loadNetUrl(SimpleDraweeView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        draweeView.setImageURI(toUri(url));
    }

    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("/")) {
            return Uri.parse("file://" + url);
        }
        if (!url.contains("://")) {
            return Uri.parse("http://" + url);
        }
        return Uri.parse(url);
    }
}
