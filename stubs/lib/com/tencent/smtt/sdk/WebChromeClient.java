/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): the browser-UI callbacks the
 * app overrides. The stand-in WebView calls them from the system android.webkit.WebChromeClient;
 * by default they do nothing, and no file chooser is shown.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
