/*
 * Binds the video fragment's player field to the nice_video_player view, failing if it is missing
 * or has another type. unbind clears that field. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.videoplayer.NiceVideoPlayer;

public class ProductDetailVideoFragment_ViewBinding implements Unbinder {
    private ProductDetailVideoFragment target;

    @UiThread
    public ProductDetailVideoFragment_ViewBinding(ProductDetailVideoFragment target, View source) {
        this.target = target;

        target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailVideoFragment target = this.target;
        // Throws when the binding was already cleared, since target is nulled on the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNiceVideoPlayer = null;
    }
}
