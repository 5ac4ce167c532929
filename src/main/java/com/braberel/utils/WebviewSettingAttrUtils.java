/*
 * Wraps a title and HTML content in a CommonWebInfo and hands it to
 * WebViewTemplateUtils.loadTemplate to render in the given BridgeWebView.
 */
package com.braberel.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class WebviewSettingAttrUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initwWebViewAttr(final Context context, final BridgeWebView webView, String htmlTilte, String htmlContent) {
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setTitle(htmlTilte);
        commonWebInfo.setContent(htmlContent);
        WebViewTemplateUtils.loadTemplate(context, webView, commonWebInfo);

    }
}
