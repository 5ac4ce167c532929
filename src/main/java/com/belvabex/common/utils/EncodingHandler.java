package com.belvabex.common.utils;

/**
 * The QR encoder under this package's name: createQRCode and createQRCodeNoMargin come from
 * com.zbar.lib.EncodingHandler.
 */
public class EncodingHandler extends com.zbar.lib.EncodingHandler {
}
