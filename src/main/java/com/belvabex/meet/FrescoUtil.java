/*
 * Wraps Fresco image loading. Each loader builds a URI with the scheme Fresco expects for its
 * source (network, file, content provider, asset or Android resource) and hands it to a
 * SimpleDraweeView. The two clearCache methods empty the pipeline caches, either all of them or
 * for one URI.
 */
package com.belvabex.meet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * fresco使用类
 *
 */

public class FrescoUtil {


    //加载网络图片
    public static void loadNetUrl(SimpleDraweeView draweeView, String url) {
        // A null or empty url is replaced by the fixed string www, so Uri.parse gets a non-null
        // value and the view is still given a URI.
        draweeView.setImageURI(Uri.parse(TextUtils.isEmpty(url)?"www":url));
    }

    //加载本地图片
    public static void loadFileUrl(SimpleDraweeView draweeView, String path) {

        draweeView.setImageURI((Uri.parse("file://"+path)));

    }

    //从内容提供其中读取图片
    public static void loadContentProvider(SimpleDraweeView draweeView, String path) {

        draweeView.setImageURI((Uri.parse("content://" + path)));

    }

    //加载资源文件
    public static void loadAsset(Context context, SimpleDraweeView draweeView, String path) {

        draweeView.setImageURI(Uri.parse("asset://" + context.getApplicationContext().getPackageName() + "/" + path));

    }

    //加载res文件夹下的图片
    public static void loadRes(Context context, SimpleDraweeView draweeView, int path) {

        String strUri = "res://" + context.getApplicationContext().getPackageName() + "/" + path;
        Uri uri = Uri.parse(strUri);
        if (uri != null) {
            draweeView.setImageURI(Uri.parse(strUri));
        }
    }

    //清除所有图片缓存
    public static void clearCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches(); //清除内存缓存
        imagePipeline.clearDiskCaches();   //清除硬盘缓存
        imagePipeline.clearCaches();       //清除内存和硬盘的缓存
    }

    //清除单个图片的缓存
    public static void clearCache(Uri uri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Removes only this URI's entries from the memory and disk caches; other images stay
        // cached.
        imagePipeline.evictFromCache(uri);
    }

}
