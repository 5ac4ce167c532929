/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media): an image to share, from a url,
 * a resource, a bitmap or a file. Nothing is loaded or uploaded, since nothing is shared.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }
}
