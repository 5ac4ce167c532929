/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): the page callbacks the app
 * overrides. The stand-in WebView calls them from the system android.webkit.WebViewClient; by
 * default they do what the system client does (load every url in the view, nothing else).
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
