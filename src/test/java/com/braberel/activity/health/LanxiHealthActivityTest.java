/*
 * Opens the health web page with a title, a URL and a step count, then checks the URL it loads and
 * its mixed content setting. It also calls the page's JavaScript bridge directly to ask for a code
 * scan. The scan is expected to end with a no-camera toast and control back on the page, with no
 * answer sent for the callback.
 */
package com.braberel.activity.health;

import android.content.Intent;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LanxiHealthActivityTest extends AppTest {

    private LanxiHealthActivity open() {
        // The steps extra is expected to come back as the stepNum query parameter at the end of
        // the URL, after a communityId parameter.
        Intent intent = new Intent().putExtra("title", "健康管理").putExtra("url", "http://127.0.0.1/h5/health.html").putExtra("steps", "8000");
        return host.launch(LanxiHealthActivity.class, intent);
    }

    @Test
    public void theHealthPageOpensWithTheDaysSteps() {
        LanxiHealthActivity page = open();
        String url = ((BridgeWebView) page.findViewById(R.id.webview)).getUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/h5/health.html?communityId="));
        assertTrue(url, url.endsWith("&stepNum=8000"));
        // The BridgeWebView's first child is the platform WebView whose settings are checked.
        android.webkit.WebView inner = (android.webkit.WebView) ((BridgeWebView) page.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, inner.getSettings().getMixedContentMode());
    }

    @Test
    public void aScanAskedByThePageOpensTheScannerWhichHasNoCamera() throws Exception {
        LanxiHealthActivity page = open();
        BridgeWebView web = page.findViewById(R.id.webview);
        android.webkit.WebView inner = (android.webkit.WebView) web.getChildAt(0);
        // Reads the object the inner WebView registered under "__uamaBridge" and calls its send
        // method by reflection, the way page script would.
        Object bridge = shadowOf(inner).getJavascriptInterface("__uamaBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message names the scan handler with callback id js_cb_1 and empty data.
        send.invoke(bridge, "{\"handlerName\":\"_app_getCodeScan\",\"callbackId\":\"js_cb_1\",\"data\":\"\"}");
        assertTrue(host.until(() -> "没有可用的摄像头，无法扫码".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.until(() -> host.current() == page));
        // No URL loaded after the scan carries js_cb_1, so the page gets no callback answer.
        assertTrue(!shadowOf(inner).getLastLoadedUrl().contains("js_cb_1"));
    }
}
