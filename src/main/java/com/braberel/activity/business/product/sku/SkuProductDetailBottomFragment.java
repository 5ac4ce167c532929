/*
 * Shows the product's HTML content in a web view, with a progress bar that tracks page loading and
 * hides once loading is complete. newInstance puts the product info into the arguments bundle.
 * initialized() reads it back, wires the progress listener and hands the info to refresh. Callers
 * can later call refresh directly with new info to reload the page.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.view.VerticalWebView;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.ProductDetailInfo;

/**
 * 商品详情的下半页：图文详情（商品的 HTML 内容），上拉到这一页时刷新
 */
public class SkuProductDetailBottomFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in initialized.
     */
    private static final String ARG_INFO = "productDetailInfo";

    @BindView(R.id.web_view)
    VerticalWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private ProductDetailInfo productDetailInfo;

    public static SkuProductDetailBottomFragment newInstance(ProductDetailInfo info) {
        SkuProductDetailBottomFragment fragment = new SkuProductDetailBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_detail_bottom;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_INFO);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is a bound view and may be null, so progress updates are dropped in that
                // case.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // For example, 60 keeps the bar visible at 60 percent, and 100 hides it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        refresh(productDetailInfo);
    }

    /**
     * 显示该商品的图文详情
     */
    public void refresh(ProductDetailInfo info) {
        // The info is stored even when it cannot be shown yet, because the view is missing or the
        // info is null.
        productDetailInfo = info;
        if (webView == null || info == null) {
            return;
        }
        // Loads the content with no base URL; null product content becomes an empty string, so the
        // page is blank.
        webView.loadDataWithBaseURL(null, info.getProductContent() == null ? "" : info.getProductContent(), "text/html", "utf-8", null);
    }
}
