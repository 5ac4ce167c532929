/*
 * Exposes openImage to web page scripts: the image address array and tapped index are packed into
 * an Intent that opens the image pager screen from the stored Context.
 */
package com.belvabex.common.listener;

import android.content.Context;
import android.content.Intent;

import uama.hangzhou.image.browse.ImagePagerActivity;

public class JavascriptInterface {

    private Context context;

    public JavascriptInterface(Context context) {

        this.context = context;
    }

    /**
     * 打开图片浏览页
     * @param images 图片地址
     * @param clickPosition 点击的图片位置
     */
    @android.webkit.JavascriptInterface
    public void openImage(String[] images, int clickPosition) {
        Intent intent = new Intent();
        // The array and start index travel as extras under these exact keys, passed through
        // unchanged.
        intent.putExtra("com.braberel.universalimageloader.IMAGES", images);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", clickPosition);
        intent.setClass(context, ImagePagerActivity.class);
        context.startActivity(intent);
    }

}
