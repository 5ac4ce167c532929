/*
 * Binds a SkuProductDetailBottomFragment's web view and progress bar from a given root view and
 * clears both on unbind.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.VerticalWebView;

public class SkuProductDetailBottomFragment_ViewBinding implements Unbinder
{
    private SkuProductDetailBottomFragment target;

    /**
     * There is no one-argument form: the caller passes the root of the fragment's inflated layout,
     * and both ids must be in it or the lookup throws IllegalStateException.
     */
    @UiThread
    public SkuProductDetailBottomFragment_ViewBinding(SkuProductDetailBottomFragment daogouProductDetailBottomFragment, View source)
    {
        target = daogouProductDetailBottomFragment;

        daogouProductDetailBottomFragment.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", VerticalWebView.class);
        daogouProductDetailBottomFragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SkuProductDetailBottomFragment daogouproductDetailBottomFragment = target;
        // A second unbind finds target null, because the first call nulled it, and throws.
        if (daogouproductDetailBottomFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            daogouproductDetailBottomFragment.webView = null;
            daogouproductDetailBottomFragment.progressBar = null;
        }
    }
}
