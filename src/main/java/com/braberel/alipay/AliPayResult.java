package com.braberel.alipay;

/**
 * Turns the status code of an Alipay payment into a call on the app's listener: "9000" paid,
 * "8000" still being processed, "6001" cancelled by the user, anything else failed.
 */
public class AliPayResult {

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAliPayFailure();

        void onAlipayWait();

        void onAlipayCancel();
    }

    public static final String STATUS_SUCCESS = "9000";
    public static final String STATUS_WAIT = "8000";
    public static final String STATUS_CANCEL = "6001";
    public static final String STATUS_FAILURE = "4000";

    private AliPayResultListener listener;

    public void setAliPayResultListener(AliPayResultListener listener) {
        this.listener = listener;
    }

    /** Tells the listener (if any) what resultStatus means. */
    public void onResult(String resultStatus) {
        if (listener == null) {
            return;
        }
        if (STATUS_SUCCESS.equals(resultStatus)) {
            listener.onAliPaySuccess();
        } else if (STATUS_WAIT.equals(resultStatus)) {
            listener.onAlipayWait();
        } else if (STATUS_CANCEL.equals(resultStatus)) {
            listener.onAlipayCancel();
        } else {
            listener.onAliPayFailure();
        }
    }
}
