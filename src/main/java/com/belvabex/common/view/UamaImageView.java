/*
 * A Fresco SimpleDraweeView with helpers that turn a URL string, a resource id, a Uri or a file
 * path into an image request. A null or empty string clears the request instead of being parsed,
 * which leaves the view on its placeholder. setPlaceHolder changes that placeholder through the
 * drawee hierarchy.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 基于 Fresco 的图片控件：按网络地址、Uri 或本地文件加载图片。
 * 使用前需调用 {@link UamaImageViewConfig#initialize(Context)}。
 */
public class UamaImageView extends SimpleDraweeView {

    public UamaImageView(Context context) {
        super(context);
    }

    public UamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UamaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 加载网络图片；地址为空时显示占位图 */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // The cast selects the Uri overload of setImageURI. A bare null would be ambiguous
            // with the String overload.
            setImageURI((Uri) null);
        } else {
            setImageURI(Uri.parse(url));
        }
    }

    /** 加载本地图片资源 */
    public void setImage(int resId) {
        // resId is a drawable resource id, loaded through Fresco rather than set directly.
        setActualImageResource(resId);
    }

    public void setImage(Uri uri) {
        setImageURI(uri);
    }

    /** 加载本地文件 */
    public void setLocalfileImage(String path) {
        if (TextUtils.isEmpty(path)) {
            setImageURI((Uri) null);
        } else {
            setImageURI(Uri.fromFile(new File(path)));
        }
    }

    /** 本地文件对应的 Uri（与 setLocalfileImage 加载时所用的相同） */
    public static Uri buildFileUri(String path) {
        // path must not be null, because new File(null) throws NullPointerException;
        // setLocalfileImage checks for this first.
        return Uri.fromFile(new File(path));
    }

    /** 设置占位图 */
    public void setPlaceHolder(int resId) {
        // resId is a drawable resource id. The placeholder shows while no image has loaded or
        // while the request is empty.
        getHierarchy().setPlaceholderImage(resId);
    }
}
