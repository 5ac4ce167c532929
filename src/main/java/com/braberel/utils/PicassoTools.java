/*
 * Wraps Picasso: one helper wipes its disk cache folder under the app cache directory by recursive
 * deletion, and another loads an image with image_empty as both placeholder and error drawable.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.braberel.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoTools {
    public static Object tag = new Object();

    private static final String PICASSO_CACHE = "picasso-cache";

    public static void clearCache(Context context) {
        File cacheDir = new File (context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (cacheDir.exists()) {
            deleteDirectoryTree(cacheDir);
        }
    }

    /**
     * Deletes children before their parent because File.delete only removes an empty directory;
     * plain files skip the loop.
     */
    public static void deleteDirectoryTree(File directory) {
        if (directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                deleteDirectoryTree(child);
            }
        }

        directory.delete();
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(url)) {
            // 无效地址，加载失败后显示占位图
            Picasso.with(context).load("http://www.placeholder.example/empty.png").error(R.drawable.image_empty).placeholder(
                    R.drawable.image_empty).into(imageView);
        }else {
            Picasso.with(context).load(url).error(R.drawable.image_empty).placeholder(
                    R.drawable.image_empty).into(imageView);
        }

    }
}
