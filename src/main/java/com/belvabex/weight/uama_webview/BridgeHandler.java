/*
 * Native code that page script reaches by handler name. Answer the page by calling function.
 */
package com.belvabex.weight.uama_webview;

/**
 * 网页调用原生时的处理者：data 为网页传来的数据，function 用于把结果回传给网页。
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
