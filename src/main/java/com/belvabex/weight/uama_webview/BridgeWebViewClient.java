/*
 * Web view client tied to one BridgeWebView. Each finished page load injects the bridge script,
 * plus the image-click script when a listener is registered, and then notifies the listener.
 * Main-frame load errors and image clicks relayed by the view also go to that listener.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * BridgeWebView 的 WebViewClient：页面加载完成后注入桥接脚本，
 * 并通过 WebClientListener 通知加载完成、加载失败和网页图片点击。
 */
public class BridgeWebViewClient extends WebViewClient {

    /** 页面状态回调 */
    public interface WebClientListener {
        void pageLoadFinished();

        void setLoadFail();

        void webviewImageClick(List<String> imgUrl, int position);
    }

    protected final Context context;
    protected final BridgeWebView webView;
    /**
     * Holds at most one listener. Registering again replaces it, and registering null removes it.
     */
    private WebClientListener webClientListener;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.context = context;
        this.webView = webView;
        // Registering with the view makes this client the target of its image clicks.
        if (webView != null) {
            webView.setBridgeClient(this);
        }
    }

    public void registWebClientListener(WebClientListener listener) {
        this.webClientListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            // Injection runs on every finished load because each new page starts without the
            // bridge. The image script is added only when a listener exists, so a listener
            // registered after a load gets no image clicks until the next load.
            webView.injectBridge(webClientListener != null);
        }
        if (webClientListener != null) {
            webClientListener.pageLoadFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for sub-resources are ignored. A null request is treated as belonging to the main
        // frame.
        if (webClientListener != null && (request == null || request.isForMainFrame())) {
            webClientListener.setLoadFail();
        }
    }

    void onImageClick(List<String> urls, int position) {
        if (webClientListener != null) {
            webClientListener.webviewImageClick(urls, position);
        }
    }
}
