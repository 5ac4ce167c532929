/*
 * ScrollView that tracks each gesture's vertical motion. dispatchTouchEvent records the press
 * point, and while the view can still scroll both ways, pullY follows the finger. At release, the
 * pull distance therefore counts only the motion after an edge was reached. The listener gets hide
 * or show on moves and, on release or cancel, at most one page turn followed by actionUp.
 */
package com.braberel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可回弹翻页的滚动区：在顶部再下拉、在底部再上拉超过一段距离时，松手即翻到上一类或下一类；
 * 向上滚动时请求收起顶部栏，向下滚动时请求展开。
 */
public class BounceView extends ScrollView {

    /** 触发翻页的拉动距离（dp） */
    private static final int TURN_DP = 64;

    private OnBounceTopOrBottomListener listener;
    private float downY;
    /** 本次手势中开始越界拉动的位置 */
    private float pullY;

    public BounceView(Context context) {
        super(context);
    }

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here as well as in onTouchEvent because a child may consume ACTION_DOWN, and
        // onTouchEvent then never sees it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullY = downY;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the top or bottom is reached, pullY stops following and marks where the
                // over-pull began. If the content never scrolls, pullY keeps the press point.
                if (canScrollVertically(-1) && canScrollVertically(1)) {
                    pullY = ev.getY();
                }
                if (listener != null) {
                    // Compared with the press point rather than the previous move, so the
                    // direction is that of the whole gesture. hide's return value is not used
                    // here.
                    if (ev.getY() < downY) {
                        listener.hide();
                    } else if (ev.getY() > downY) {
                        listener.show();
                    }
                }
                break;
            // A cancel is handled like a release, so the gesture can still turn a page when it
            // ends that way.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Example: at density 3.0, turn is 192 px. Reaching the top at y=300 and
                    // releasing at y=520 gives a pull of 220, which is over 192, so
                    // onPageIndexMinus runs.
                    float pulled = ev.getY() - pullY;
                    float turn = TURN_DP * getResources().getDisplayMetrics().density;
                    // The edge is checked again at release, so a pull that ended away from the
                    // edge turns no page.
                    if (pulled > turn && !canScrollVertically(-1)) {
                        listener.onPageIndexMinus();
                    } else if (-pulled > turn && !canScrollVertically(1)) {
                        listener.onPageIndexAdd();
                    }
                    // Runs on every release or cancel, whether or not a page turned.
                    listener.actionUp();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnBounceTopOrBottomListener {
        /** 到底后再上拉：下一类 */
        void onPageIndexAdd();

        /** 到顶后再下拉：上一类 */
        void onPageIndexMinus();

        /** 手指抬起 */
        void actionUp();

        /** 收起顶部栏；真的收起时返回 true */
        boolean hide();

        /** 展开顶部栏 */
        void show();
    }
}
