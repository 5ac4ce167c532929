/*
 * Two callbacks, one as a page starts loading and one when it finishes, each given the SDK's
 * WebView and the URL.
 */
package com.belvabex.common.interfaces;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页加载状态回调。
 */
public interface PageStatusListener {
    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
