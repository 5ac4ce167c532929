package com.belvabex.xflc.main.scan;

/**
 * 扫码相关的事件。
 */
public class QRCodeEvent {

    /** 扫码结果页已打开：二维码页与旧的结果页随之关闭 */
    public static class QRCodeResultPage {
    }
}
