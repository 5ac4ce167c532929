/*
 * Runs one shared one-minute-style SMS resend countdown and a shared double-click guard, both kept
 * in static fields. countDown stores the text view, context and start value, calls onStart,
 * cancels any pending tick and posts a CountDown runnable one second later. Each tick lowers
 * remainingSeconds, sends its value to the static handler, which writes it into the text view
 * through the common_msg_resend format, and reposts itself. At zero the runnable calls
 * onResult(true) and stops, so only one countdown is live at a time and a new call replaces the
 * old.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belvabex.common.R;

public class CountDownUtils {
    private static TextView cutDownText;
    private static Context mContext;

    public interface BaseResult {
        public void onStart();

        public void onResult(Boolean isOne);
    }


    //发送短信倒计时时间,一分钟
    public final static int Time_Close = 60;
    private static long lastClickTime;

    /**
     * Returns true when under 500 ms have passed since the last accepted click, or when the clock
     * went backwards; lastClickTime only moves on a false result. Example: accepted at 1000, then
     * 1300 gives true and keeps 1000, then 1600 gives 600 and is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        } else if (timeD < 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    static int remainingSeconds;
    private static CountDown down;

    /**
     * 倒计时
     */
    public static void countDown(Context context, int time, TextView text, BaseResult textStatus) {
        mContext = context;
        remainingSeconds = time;
        textStatus.onStart();
        cutDownText = text;
        // Removing the pending tick first keeps two runnables from decrementing the same static
        // counter at once; messages already queued are still delivered.
        if (down != null) {
            handler.removeCallbacks(down);
        }
        down = new CountDown(textStatus);
        handler.postDelayed(down, 1000);
    }


    private static class CountDown implements Runnable {
        BaseResult result;

        public CountDown(BaseResult result) {
            this.result = result;
        }

        @Override
        public void run() {

            // With a start of 60 the text shows 59 after one second and 0 after sixty ticks; the
            // next tick, about a second later, reports onResult.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                Message msg = new Message();
                msg.arg1 = remainingSeconds;
                handler.sendMessage(msg);
                handler.postDelayed(this, 1000);
            } else {
                result.onResult(true);
            }
        }


    }

    /**
     * Created without a Looper argument, so messages are handled on the thread whose Looper was
     * current when this class was initialized.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (cutDownText != null) {
                    cutDownText.setText(String.format(mContext.getString(R.string.common_msg_resend), msg.arg1));
                }
            }
        }
    };
}
