package com.braberel.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for paying through the Alipay SDK, which the app does not carry: nothing is paid.
 * Each payment is answered, on the main thread, with the not-paid result "4000", so the screens
 * take their failure path.
 */
public class AliPayUtils {

    public static void onAliPay(Activity activity, final AliPayResult result, String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onResult(AliPayResult.STATUS_FAILURE);
            }
        });
    }
}
