/*
 * Receives the WeChat payment result broadcast and reads an integer result code from the intent.
 * Success notifies the registered listener, cancellation only shows a toast, and any other code
 * shows a failure toast and notifies the listener of failure.
 */
package com.belvabex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;

/**
 * 微信支付返回的广播
 */
public class WXResultBroadcast extends BroadcastReceiver {
    public static final String WXRESULT_ACTION = "WXRESULT_ACTION";

    public interface WXResultListener {
        void onSuccessed();

        void onFail();
    }
    /**
     * Optional callback; when it is null only the toasts are shown.
     */
    WXResultListener wxResultListener;

    public WXResultListener getWxResultListener() {
        return wxResultListener;
    }

    public void setWxResultListener(WXResultListener wxResultListener) {
        this.wxResultListener = wxResultListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            // A missing extra defaults to 1, which falls to the default branch and is handled as a
            // failure.
            int result = intent.getIntExtra("result", 1);
            // 0: 成功, -2: 用户取消, -4 及其他: 失败
            switch (result) {
                case 0:
                    if (wxResultListener != null) {
                        wxResultListener.onSuccessed();
                    }
                    break;
                // Cancellation shows a toast but does not call the listener.
                case -2:
                    ToastUtil.show(context, R.string.checkout_counter_on_alipay_canceled);
                    break;
                case -4:
                default:
                    ToastUtil.show(context, R.string.checkout_counter_on_alipay_failure);
                    if (wxResultListener != null) {
                        wxResultListener.onFail();
                    }
                    break;
            }
        }
    }
}
