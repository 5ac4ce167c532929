/*
 * Chrome client that hands page file-picker requests to a FileChooserCallback. Multi-select
 * requests arrive through onShowFileChooser. The older single-URI entry point, openFileChooser,
 * goes to showFileChooserUri.
 */
package com.belvabex.weight.uama_webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * BridgeWebView 的 WebChromeClient：网页选择文件时交给 FileChooserCallback 处理。
 */
public class BridgeWebChromeClient extends WebChromeClient {

    /** 网页请求选择文件 */
    public interface FileChooserCallback {
        /** 可多选（Android 5.0 及以上） */
        void showFileChooserUris(ValueCallback<Uri[]> filePathCallback);

        /** 单选（低版本） */
        void showFileChooserUri(ValueCallback<Uri> filePathCallback);
    }

    /**
     * May be null. In that case requests are declined or ignored rather than handled here.
     */
    private final FileChooserCallback fileChooserCallback;

    public BridgeWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            // Returning false tells the web view that this client did not take the request.
            return false;
        }
        fileChooserCallback.showFileChooserUris(filePathCallback);
        // Returning true means the callback now holds filePathCallback and is responsible for
        // delivering a result to it.
        return true;
    }

    /** 低版本网页选择文件 */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserUri(uploadMsg);
        }
    }
}
