/*
 * Adds two signals to a nested scroll view: callbacks when an over-scroll is clamped at the top or
 * bottom, and a scroll-stop callback after the finger lifts. On ACTION_UP a message goes to a
 * handler that reads the scroll offset every 5 ms until two readings match, then reports that
 * offset. A bottom bounce asks for the next page and blocks all bounce callbacks until
 * loadMoreComplete is called. setLastIndex(true) turns that request into a footer-hiding call.
 */
package com.braberel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class ObservableScrollView extends NestedScrollView {
    /**
     * Set when a next-page request goes out; while true, onOverScrolled sends no callbacks,
     * neither top nor bottom.
     */
    private boolean isLoadingData = false;

    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    private boolean isPullTop = false;
    private boolean isPullBottom = false;

    private boolean isLastIndex = false;

    OnBounceTopOrBottomListener onRefreshListener;

    View.OnTouchListener mGestureListener;

    /**
     * Offset seen at the previous reading; a reading with the same value ends the polling.
     */
    private int lastY = 0;
    /**
     * Used as the message code, so the handler knows its polling messages.
     */
    private int touchEventId = -9983761;
    private GestureDetector mGestureDetector;


    /**
     * The handler holds this view only weakly, so pending delayed messages don't keep it
     * reachable.
     */
    private MyHandler myHandler = new MyHandler(this);
    private IStopScroll mStopScroll;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setIStopScroll(IStopScroll iStopScroll) {
        mStopScroll = iStopScroll;
    }

    public IStopScroll getIStopScroll() {
        return mStopScroll;
    }


    public interface IStopScroll {
        void onScrollStop(float scrollDistance);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts 5 ms after release, while a fling may still be moving the
                // content.
                myHandler.sendMessageDelayed(myHandler.obtainMessage(touchEventId, this), 5);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class MyHandler extends Handler {
        private WeakReference<ObservableScrollView> mWeakRef = null;
        private int refreshPeriod = 100;

        public MyHandler(ObservableScrollView os) {
            mWeakRef = new WeakReference<ObservableScrollView>(os);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View fatherView = (View) msg.obj;
            if (mWeakRef.get() == null) {
                return;
            }

            if (msg.what == mWeakRef.get().touchEventId) {
                // Example: readings 420 then 420 end polling and report 420; readings 380 then 420
                // store 420 and poll again.
                if (mWeakRef.get().lastY == fatherView.getScrollY()) {
                    // Offset 0 is never reported, so stopping at the very top gives no callback.
                    if (mWeakRef.get().getIStopScroll() != null && fatherView.getScrollY() > 0) {
                        mWeakRef.get().getIStopScroll().onScrollStop(fatherView.getScrollY());
                    }
                } else {
                    sendMessageDelayed(obtainMessage(mWeakRef.get().touchEventId, fatherView), 5);
                    mWeakRef.get().lastY = fatherView.getScrollY();
                }
            }

        }
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isLastIndex() {
        return isLastIndex;
    }

    public void setLastIndex(boolean lastIndex) {
        isLastIndex = lastIndex;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At offset 0 a clamped over-scroll is a pull past the top; at any other offset it is a
        // pull past the bottom.
        if (scrollY == 0) {
            isScrolledToTop = clampedY;
            isScrolledToBottom = false;
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = clampedY;
        }

        if (!isLoadingData) {
            notifyScrollChangedListeners();
        }
    }

    /**
     * Notify the listeners that the scroll has changed.
     */
    private void notifyScrollChangedListeners() {
        if (isScrolledToTop) {
            if (onRefreshListener != null) {
                onRefreshListener.onPageIndexMinus();
            }
        } else if (isScrolledToBottom) {
            if (onRefreshListener != null) {
                if (!isLastIndex) {
                    // Keeps the repeated over-scroll events of one pull from asking for the same
                    // page again.
                    isLoadingData = true;
                    onRefreshListener.onPageIndexAdd();
                } else {
                    onRefreshListener.footViewGone();
                }
            }
        }
    }

    /**
     * Must be called after each page load, or every later top or bottom bounce goes unreported.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public interface OnBounceTopOrBottomListener {
        void footViewVisible();

        void onPageIndexAdd();

        void onPageIndexMinus();

        void footViewGone();
    }
}
