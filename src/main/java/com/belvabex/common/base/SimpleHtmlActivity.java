/*
 * Routed page that shows the H5Data intent extra as HTML under the title extra. It has no content
 * layout, so initialized creates a WebView and adds it to the container's content area.
 */
package com.belvabex.common.base;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 显示一段 HTML 文本（H5Data）的页面，标题为 title。
 */
@Route(path = "/uama_common/SimpleHtmlActivity")
public class SimpleHtmlActivity extends NormalBigTitleActivity {

    @Override
    protected String getBigTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initialized() {
        WebView webView = new WebView(this);
        String html = getIntent().getStringExtra("H5Data");
        // A missing extra becomes an empty page, and no base URL is given.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
        mBigTitleContainer.getContentContainer().addView(webView);
    }
}
