/*
 * Provides one carousel page per FocusBean. createView builds a single image view stretched to
 * fill the page, and UpdateUI loads the bean's getNewsUrl() address into it.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.view.UamaImageView;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of a picture carousel: the picture at the FocusBean's address, filling the page.
 */
public class BannerViewHolder implements Holder<FocusBean> {
    /**
     * Assigned in createView; UpdateUI relies on createView having run first.
     */
    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FocusBean data) {
        // A null bean or an empty address returns early, leaving whatever image the page showed
        // before.
        if (data == null || TextUtils.isEmpty(data.getNewsUrl())) {
            return;
        }
        imageView.setImage(data.getNewsUrl());
    }
}
