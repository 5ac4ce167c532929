/*
 * Counts down 60 seconds and then tells its listener. Because the tick interval equals the whole
 * duration and onTick is empty, each start() leads to one onFinish.
 */
package com.belvabex.xflc.main.scan;

import android.os.CountDownTimer;

/**
 * 二维码的有效期计时：每满一分钟回调一次 onFinish，页面据此重新生成二维码。
 */
public class QRCodeTimer extends CountDownTimer {

    private static final long VALID_MILLIS = 60 * 1000L;

    private final QRCodeTimerListener listener;

    public QRCodeTimer(QRCodeTimerListener listener) {
        super(VALID_MILLIS, VALID_MILLIS);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A null listener is allowed, and the finish is then ignored.
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface QRCodeTimerListener {
        void onFinish();
    }
}
