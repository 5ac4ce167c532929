/*
 * Registers a "share" handler on a BridgeWebView. The page's JSON becomes an H5ShareEntity, which
 * is shared through a new ActiveShareManger. The "0", "1" or "2" result code is sent back to the
 * page through the bridge callback.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;

public class BridgeWebViewUtils {

    private void setShareRegister(final Context context, BridgeWebView webView) {
        webView.registerHandler("share", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction callBackFunction) {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw inside the handler, and no result is sent back
                // to the page.
                H5ShareEntity activityBean = gson.fromJson(data, H5ShareEntity.class);
                // A new manager for each message keeps the context and entity of concurrent shares
                // apart. The context must be an Activity, because the share step casts it.
                ActiveShareManger manger = new ActiveShareManger();
                manger.setShareListener(new ActiveShareManger.ShareResultListener() {
                    @Override
                    public void result(String result) {
                        callBackFunction.onCallBack(result);
                    }
                });
                manger.share(context, activityBean);
            }
        });
    }
}
