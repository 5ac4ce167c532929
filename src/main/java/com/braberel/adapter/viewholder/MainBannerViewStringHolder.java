/*
 * Page holder like the FocusBean one, except the page data is the image address string itself,
 * loaded into a stretched image view.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.belvabex.common.view.UamaImageView;

/**
 * 首页轮播图的一页：按图片地址显示一张铺满的图片。
 */
public class MainBannerViewStringHolder implements Holder<String> {
    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // An empty or null address returns early, and the previous image stays.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        imageView.setImage(data);
    }
}
