/*
 * Checks that both ways BusinessAuthWebViewUtils fills a BridgeWebView, loading a remote https
 * address and loading a template with null arguments, leave the inner WebView's mixed content mode
 * at something other than always-allow.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotEquals;

public class BusinessAuthWebViewUtilsTest extends AppTest {

    @Test
    public void aSecurePageRunsNoInsecureScripts() {
        Context context = RuntimeEnvironment.getApplication();
        BridgeWebView remote = new BridgeWebView(context), template = new BridgeWebView(context);
        BusinessAuthWebViewUtils.loadRemoteUrl(context, remote, "https://127.0.0.1/auth");
        BusinessAuthWebViewUtils.loadTemplate(context, template, null, null);
        for (BridgeWebView view : new BridgeWebView[]{remote, template}) {
            // The WebView is taken as the first child of each BridgeWebView, and its settings are
            // read after loading.
            assertNotEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, ((WebView) view.getChildAt(0)).getSettings().getMixedContentMode());
        }
    }
}
