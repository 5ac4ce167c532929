package com.braberel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Counts down to an end time, shown as "HH:mm:ss" (with the days before it when there are any),
 * ticking every second while the view is attached; at the end it stays at 00:00:00.
 */
public class CustomDigitalClock extends AppCompatTextView {

    private long endTime;
    private boolean attached;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
            if (attached && endTime > System.currentTimeMillis()) {
                postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
            }
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param endTime the end, in milliseconds since 1970
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        removeCallbacks(ticker);
        ticker.run();
    }

    private void update() {
        long left = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        setText(days > 0 ? getContext().getString(com.braberel.R.string.utils2_clock_days, days, clock) : clock);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        removeCallbacks(ticker);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
