/*
 * GridView that, while drag mode is on, remembers the cell under the finger at ACTION_DOWN. At
 * ACTION_UP over a different cell it calls the adapter's reorderItems and consumes the event. With
 * drag mode off, touches go straight to GridView. Its measure pass always asks for the full
 * content height.
 */
package com.belvabex.xflc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的宫格：拖动开启时，按住一格拖到另一格松手，两格互换位置（由 DragAdapter 完成）。
 * 高度随内容展开，放在滚动区里不再自行滚动。
 */
public class DragGridView extends GridView {

    private boolean isDrag;
    /**
     * The cell where the current press began. It is INVALID_POSITION between gestures and when the
     * press starts outside any cell.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets GridView measure every row, so its
        // height grows with the content. The shift keeps the size clear of the two bits
        // MeasureSpec uses for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                int drop = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                // Example: pressing cell 2 and lifting on cell 5 calls reorderItems(2, 5). Lifting
                // on the same cell, outside any cell, or with an adapter that is not a DragAdapter
                // falls through to GridView's normal handling.
                if (dragPosition != INVALID_POSITION && drop != INVALID_POSITION && drop != dragPosition
                        && adapter instanceof DragAdapter) {
                    ((DragAdapter) adapter).reorderItems(dragPosition, drop);
                    dragPosition = INVALID_POSITION;
                    // Returning true without calling super keeps GridView from also treating this
                    // release as a click.
                    return true;
                }
                dragPosition = INVALID_POSITION;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** 拖动排序的数据方 */
    public interface DragAdapter {
        void reorderItems(int from, int to);
    }
}
