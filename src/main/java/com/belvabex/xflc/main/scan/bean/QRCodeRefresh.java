/*
 * Holds one int, refresh, which defaults to 0 when absent.
 */
package com.belvabex.xflc.main.scan.bean;

/**
 * 长连接推来的刷新请求：refresh 为 1 时提示音并震动。
 */
public class QRCodeRefresh {
    private int refresh;

    public int getRefresh() {
        return refresh;
    }
}
