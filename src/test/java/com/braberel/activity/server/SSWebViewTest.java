/*
 * Opens the web container on a local payment page and plays the page's side of its JavaScript
 * bridge. pageSends looks up the object the inner WebView registers as "__uamaBridge" and calls
 * its send(String) by reflection. lastScript reads the URL the WebView loaded last, which is where
 * the test looks for the app's reply. One test checks the signed URL and a title change; the other
 * checks a failed prepaid charge.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SSWebViewTest extends ServerTest {

    /**
     * subjectId 7131 and subCode pay reappear in the query of the loaded URL.
     */
    private SSWebView open() {
        Intent intent = new Intent()
                .putExtra("subUrl", "http://127.0.0.1/h5/payment.html")
                .putExtra("server_name", "物业缴费")
                .putExtra("subjectId", "7131")
                .putExtra("subCode", "pay");
        return host.launch(SSWebView.class, intent);
    }

    /** What the page sends to the app through the bridge it is given. */
    private static void pageSends(SSWebView page, String json) throws Exception {
        // The BridgeWebView holds the platform WebView as child 0, which is the view Robolectric
        // shadows.
        android.webkit.WebView inner = (android.webkit.WebView) web(page).getChildAt(0);
        Object bridge = shadowOf(inner).getJavascriptInterface("__uamaBridge");
        // getMethod finds only public methods, and setAccessible lets invoke succeed even when the
        // bridge's class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
    }

    private static BridgeWebView web(SSWebView page) {
        return page.findViewById(R.id.focus_content);
    }

    /**
     * The app's reply to the page reaches the WebView as a loaded URL, so the last one is expected
     * to carry the callback id.
     */
    private static String lastScript(SSWebView page) {
        android.webkit.WebView inner = (android.webkit.WebView) web(page).getChildAt(0);
        return shadowOf(inner).getLastLoadedUrl();
    }

    @Test
    public void thePageOpensSignedUnderItsNameAndMaySetItsTitle() throws Exception {
        SSWebView page = open();
        // Only the prefix before "?" and the tail are checked; whatever the app adds between them
        // is left open.
        String url = web(page).getUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/h5/payment.html?"));
        // the name is percent-encoded (UTF-8) as a query value: 物业缴费
        assertTrue(url, url.endsWith("&name=%E7%89%A9%E4%B8%9A%E7%BC%B4%E8%B4%B9&subCode=pay&subCommunityId=7131"));
        TextView title = page.findViewById(R.id.title_text);
        assertEquals("物业缴费", title.getText().toString());

        // The data of _app_setTitle is the new title string, and the title view is updated
        // asynchronously.
        pageSends(page, "{\"handlerName\":\"_app_setTitle\",\"data\":\"缴费记录\"}");
        assertTrue(host.until(() -> "缴费记录".equals(title.getText().toString())));
    }

    @Test
    public void aPrepaidChargeByAlipayStaysUnpaidAndThePageIsToldSo() throws Exception {
        SSWebView page = open();
        // The data is itself a JSON string inside the JSON, so it is escaped twice. callbackId
        // js_cb_1 is what links the reply to this call.
        pageSends(page, "{\"handlerName\":\"paymentPrepayCharge\",\"callbackId\":\"js_cb_1\","
                + "\"data\":\"{\\\"accountId\\\":\\\"a1\\\",\\\"amount\\\":\\\"100\\\",\\\"method\\\":\\\"1\\\"}\"}");
        assertTrue(host.until(() -> lastScript(page).contains("js_cb_1")));
        String script = lastScript(page);
        // The responseData is also a JSON string, here holding success false.
        assertTrue(script, script.contains("\"responseData\":\"{\\\"success\\\":false}\""));
    }
}
