/*
 * Stacks two children one view height apart and moves between them by scrolling this view.
 * onInterceptTouchEvent takes over a vertical drag only when the current page's content is already
 * at its edge in the pull direction. onTouchEvent then follows the finger, and on release either
 * completes the move or snaps back. goPage animates the move with the Scroller, which
 * computeScroll steps each frame, and tells the notifier only on a move from the first page to the
 * second.
 */
package com.belvabex.common.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages on top of each other, each as tall as this view: pulling up at the end of the first
 * page slides to the second (and the notifier is told), pulling down at the top of the second
 * slides back. A page "ends" when its first scrollable child can scroll no further that way.
 */
public class VerticalSlide extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private ShowNextPageNotifier nextPageListener;
    /**
     * 0 for the first page and 1 for the second; goPage sets it when its animation starts.
     */
    private int currentPage;
    private float downY;
    private float lastY;
    private boolean dragging;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        this.nextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, so each page can be as tall as this
        // view.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children are placed, and the second starts one height down, at scroll
        // offset height.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, i * height + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY starts at the down point, because moves seen during interception do not
                // update it. The first handled move therefore scrolls by the full distance since
                // down.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && getChildCount() > 1) {
                    View page = getChildAt(currentPage);
                    // Page 0 is pulled up (dy < 0) only when its content cannot scroll further
                    // down, and page 1 is pulled down only when its content is at the top.
                    if (currentPage == 0 && dy < 0 && !canScroll(page, 1)) {
                        dragging = true;
                    } else if (currentPage == 1 && dy > 0 && !canScroll(page, -1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 20 px gives by = 20 and scrolls the content up. The result is
                // clamped to 0..height.
                int by = (int) (lastY - event.getY());
                lastY = event.getY();
                int target = Math.max(0, Math.min(getHeight(), getScrollY() + by));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float moved = event.getY() - downY;
                // A release past an eighth of the height changes page. With height 800, a 150 px
                // pull up on page 0 goes to page 1, while an 80 px pull snaps back.
                int threshold = getHeight() / 8;
                if (currentPage == 0 && -moved > threshold) {
                    goPage(1);
                } else if (currentPage == 1 && moved > threshold) {
                    goPage(0);
                } else {
                    goPage(currentPage);
                }
                return true;
            default:
                return true;
        }
    }

    private void goPage(int page) {
        // Read before currentPage changes, so only a move from page 0 to page 1 notifies.
        boolean toNext = page == 1 && currentPage == 0;
        currentPage = page;
        // Animates from the current scroll to page times height over 300 ms.
        scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
        invalidate();
        if (toNext && nextPageListener != null) {
            nextPageListener.onDragNext();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private static boolean canScroll(View view, int direction) {
        // Direction 1 asks about scrolling further down the content, and -1 about scrolling up.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Searches visible descendants depth first. If any one can scroll, the page counts
                // as able to scroll.
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
