/*
 * Shows a chosen photo that fills the view with center cropping, and cuts a 3:4 portrait from the
 * full bitmap rather than from the shown area. setImagePath must succeed before clip is called.
 */
package com.belvabex.applet.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 人脸照片裁剪区：显示所选图片，clip() 取图片中部 3:4 的人像区域。
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    private Bitmap bitmap;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 加载本地图片；图片读不出时返回 false */
    public boolean setImagePath(String path) {
        // A null path skips decoding, and a failed decode also leaves bitmap null.
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
        return bitmap != null;
    }

    /** 裁出图片中部宽高比 3:4 的最大区域 */
    public Bitmap clip() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For 1000x1000, min(1000, 750) gives 750 wide and 1000 high, taken from x 250, y 0. For
        // 600x1200, it gives 600 wide and 800 high, taken from x 0, y 200.
        int clipWidth = Math.min(width, height * 3 / 4);
        int clipHeight = clipWidth * 4 / 3;
        return Bitmap.createBitmap(bitmap, (width - clipWidth) / 2, (height - clipHeight) / 2, clipWidth, clipHeight);
    }
}
