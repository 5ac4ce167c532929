/*
 * Tests the express-delivery web screen. One test checks the page URL built from the intent's
 * subject id, name and code. The other checks that the screen finishes, with a success toast, when
 * the page sends the close message through its JavaScript bridge. open() launches the screen with
 * the same three extras for both tests.
 */
package com.belvabex.butler.form.view;

import android.content.Intent;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpressWebViewActivityTest extends ServerTest {

    private ExpressWebViewActivity open() {
        Intent intent = new Intent()
                .putExtra("subjectId", "7131")
                .putExtra("subjectName", "快递代寄")
                .putExtra("code", 5);
        return host.launch(ExpressWebViewActivity.class, intent);
    }

    @Test
    public void thePageIsLoadedFromTheServerSetting() {
        ExpressWebViewActivity page = open();
        String url = ((BridgeWebView) page.findViewById(R.id.webView)).getUrl();
        // The prefix ties the page to the local server's base followed by the expressDelivery
        // route. In the suffix checked next, subCommunityId carries subjectId 7131 and subCode
        // carries code 5.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/#/expressDelivery?"));
        // the name is percent-encoded (UTF-8) as a query value: 快递代寄
        assertTrue(url, url.endsWith("&subCommunityId=7131&subjectName=%E5%BF%AB%E9%80%92%E4%BB%A3%E5%AF%84&subCode=5"));
    }

    @Test
    public void thePageClosingAfterItsSubmitClosesTheScreen() throws Exception {
        ExpressWebViewActivity page = open();
        // BridgeWebView's first child is the platform WebView, whose Robolectric shadow keeps the
        // JavaScript interfaces added to it.
        android.webkit.WebView inner = (android.webkit.WebView) ((BridgeWebView) page.findViewById(R.id.webView)).getChildAt(0);
        Object bridge = shadowOf(inner).getJavascriptInterface("__uamaBridge");
        // send(String) is reached by reflection, and setAccessible lets the call through even when
        // the bridge class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message names the _app_close_h5 handler with empty data. The test then expects the
        // screen to finish and the latest toast to read 提交成功.
        send.invoke(bridge, "{\"handlerName\":\"_app_close_h5\",\"data\":\"\"}");
        assertTrue(host.until(page::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
