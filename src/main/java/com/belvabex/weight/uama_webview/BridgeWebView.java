/*
 * A web view with a JSON message bridge between page script and native code. After each page load,
 * BridgeWebViewClient calls injectBridge, which installs the script side. Page calls arrive
 * through JsInterface.send and are posted to the main looper. handleMessageFromJs then routes each
 * one either to a pending native callback (when it carries a responseId) or to a registered
 * BridgeHandler. Native calls leave through callHandler and dispatchToJs as javascript: URLs, and
 * their callbacks wait in callbacks keyed by callbackId.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持原生与网页互相调用的 WebView。
 * 网页端：页面加载完成后注入 window.WebViewJavascriptBridge（callHandler / registerHandler），
 * 消息经 JavascriptInterface "__uamaBridge" 传给原生；原生端：registerHandler 注册处理者，
 * callHandler 调用网页注册的处理者并接收回传结果。
 */
public class BridgeWebView extends WebView {

    /**
     * Name under which JsInterface is exposed. Both injected scripts call window.__uamaBridge, so
     * the two must match.
     */
    static final String JS_INTERFACE = "__uamaBridge";

    /**
     * Script side of the bridge. It returns at once if already installed, so injecting it again
     * into the same page keeps that page's handlers. Page calls that pass a callback get the ids
     * js_cb_1, js_cb_2 and so on. A native message with a responseId resolves and removes that
     * callback. Any other message goes to the named page handler, along with a reply function that
     * does nothing when no callbackId was sent. The script ends by firing
     * WebViewJavascriptBridgeReady so page code can register handlers.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "if(h){h(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    /**
     * Collects every img src in document order and makes each image report the whole list plus its
     * own index when clicked. The inner function captures k so each image keeps its own index. For
     * example, a click on the third of five images sends the five URLs and index 2.
     */
    private static final String IMAGE_CLICK_JS = "(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
            + "window." + JS_INTERFACE + ".imageClick(JSON.stringify(urls),k);};})(j);}"
            + "})();";

    /**
     * Handlers keyed by name. Registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page reply, keyed by the id sent with the call. Each one is
     * removed when its reply arrives.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Main-looper handler that moves bridge work from the calling thread onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter for native callback ids. It is only read or changed while holding the lock on
     * callbacks.
     */
    private long uniqueId;
    /**
     * Set by the BridgeWebViewClient constructor. It is the target for image clicks.
     */
    private BridgeWebViewClient bridgeClient;

    public BridgeWebView(Context context) {
        super(context);
        init(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here. The client created here registers itself as bridgeClient, so a
     * BridgeWebViewClient created later with this view replaces it as the image-click target.
     */
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(context, this));
    }

    void setBridgeClient(BridgeWebViewClient client) {
        this.bridgeClient = client;
    }

    /** 注册网页可调用的处理者 */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is not stored, so it cannot clear an existing registration.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** 调用网页注册的处理者，callBack 接收网页回传的结果（可为 null） */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // Message shape read by _handleMessageFromNative: handlerName, data and, when a reply is
        // wanted, callbackId.
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId;
                synchronized (callbacks) {
                    // The id joins the counter and the current time, for example native_cb_3_
                    // followed by milliseconds. The counter alone keeps ids distinct within this
                    // view.
                    callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                    callbacks.put(callbackId, callBack);
                }
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // A failed put drops the call without sending anything.
            return;
        }
        dispatchToJs(message);
    }

    private void dispatchToJs(JSONObject message) {
        // The guard makes the call do nothing when the bridge script is not installed yet, for
        // example before the first onPageFinished. Messages sent that early are not delivered.
        final String script = "javascript:window.WebViewJavascriptBridge&&"
                + "window.WebViewJavascriptBridge._handleMessageFromNative(" + message.toString() + ");";
        // loadUrl has to run on the UI thread, so calls from other threads are posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(script);
                }
            });
        }
    }

    /** 页面加载完成后注入桥接脚本（由 BridgeWebViewClient 调用） */
    void injectBridge(boolean withImageClick) {
        // The bridge goes in first, then the image-click script. The image script is added only
        // when BridgeWebViewClient reports a listener.
        loadUrl("javascript:" + BRIDGE_JS);
        if (withImageClick) {
            loadUrl("javascript:" + IMAGE_CLICK_JS);
        }
    }

    private void handleMessageFromJs(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        // A responseId marks the page's answer to an earlier callHandler. Anything else is a call
        // from the page.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack;
            synchronized (callbacks) {
                // The callback is removed under the lock, so each reply is delivered at most once.
                // Unknown or repeated ids are dropped.
                callBack = callbacks.remove(responseId);
            }
            if (callBack != null) {
                // Missing or JSON null responseData becomes Java null. Other values arrive as
                // strings, so a number 5 is delivered as "5".
                callBack.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // Reply function given to the native handler. With no callbackId from the page it does
        // nothing. Otherwise it sends responseId and responseData back through dispatchToJs.
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                dispatchToJs(response);
            }
        };
        // Unknown handler names are ignored, and the page never gets a reply.
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler != null) {
            // Same null rule as responseData: missing or null data is passed on as null.
            handler.handler(message.isNull("data") ? null : message.optString("data"), responseFunction);
        }
    }

    /**
     * Object exposed to page script. Both methods only post work to the main looper, so parsing
     * and handlers run on the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }

        @JavascriptInterface
        public void imageClick(final String urlsJson, final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no client there is nobody to report to, so the click is dropped.
                    if (bridgeClient == null) {
                        return;
                    }
                    List<String> urls = new ArrayList<>();
                    try {
                        // A malformed list drops the click rather than reporting a partial one.
                        JSONArray array = new JSONArray(urlsJson);
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.getString(i));
                        }
                    } catch (JSONException e) {
                        return;
                    }
                    // The index is passed on as received and is not checked against the list size.
                    bridgeClient.onImageClick(urls, index);
                }
            });
        }
    }
}
