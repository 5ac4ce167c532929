/*
 * ConvenientBanner page holder that shows one network image per page, given its URL string.
 */
package com.belvabex.meet.adapter;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.meet.FrescoUtil;

/**
 * 轮播图的一页：按图片地址显示一张网络图片
 */
public class StringBannerViewHolder implements Holder<String> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        // The view is kept in a field so that UpdateUI can load into it. createView must run
        // before UpdateUI.
        imageView = new SimpleDraweeView(context);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        FrescoUtil.loadNetUrl(imageView, data);
    }
}
