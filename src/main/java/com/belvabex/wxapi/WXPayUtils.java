/*
 * Static pay helper whose only effect is a single broadcast. The order entity is not read, so
 * every call produces the same result.
 */
package com.belvabex.wxapi;

import android.content.Context;
import android.content.Intent;

import com.braberel.domain.WXEntity;

/**
 * 微信支付入口。本构建不带微信 SDK，无法调起微信：直接按支付失败
 * 发出 WXResultBroadcast（result = -4），订单保持未支付。
 */
public class WXPayUtils {

    private WXPayUtils() {
    }

    public static void onWxPay(WXEntity wxEntity, Context context) {
        Intent intent = new Intent(WXResultBroadcast.WXRESULT_ACTION);
        // Receivers read the outcome from the "result" extra.
        intent.putExtra("result", -4);
        context.sendBroadcast(intent);
    }
}
