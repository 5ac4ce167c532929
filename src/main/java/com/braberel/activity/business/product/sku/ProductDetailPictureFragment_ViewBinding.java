/*
 * Binds the picture fragment's banner and indicator fields to views found under the given root,
 * failing if either id is missing or has another type. unbind clears both fields again. The
 * binding holds the fragment until unbind, and a second unbind throws IllegalStateException.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.belvabex.common.view.BannerNumberIndicator;

public class ProductDetailPictureFragment_ViewBinding implements Unbinder {
    private ProductDetailPictureFragment target;

    @UiThread
    public ProductDetailPictureFragment_ViewBinding(ProductDetailPictureFragment target, View source) {
        this.target = target;

        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.bannerNumberIndicator = Utils.findRequiredViewAsType(source, R.id.banner_number_indicator, "field 'bannerNumberIndicator'", BannerNumberIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailPictureFragment target = this.target;
        // target is set to null only here, which is what lets a repeated unbind be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.bannerNumberIndicator = null;
    }
}
