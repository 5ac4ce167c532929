/*
 * Carries a bridge reply, either to a native caller or from a native handler back to the page.
 * data may be null.
 */
package com.belvabex.weight.uama_webview;

/**
 * 桥接调用的结果回调。
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
