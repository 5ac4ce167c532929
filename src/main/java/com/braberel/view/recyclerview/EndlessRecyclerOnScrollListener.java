package com.braberel.view.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Scroll listener that asks for the next page (onLoadNextPage) when the list comes to rest with
 * its last item shown, and reports how far it has scrolled and which item is at the top.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int scrollY;
    private int lastVisiblePosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollY += dy;
        scrollYLength(scrollY);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int first = 0;
        if (manager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            int[] firsts = grid.findFirstVisibleItemPositions(null);
            int[] lasts = grid.findLastVisibleItemPositions(null);
            first = firsts.length > 0 ? firsts[0] : 0;
            lastVisiblePosition = 0;
            for (int p : lasts) {
                lastVisiblePosition = Math.max(lastVisiblePosition, p);
            }
        }
        currentVisiblePosition(first);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.getChildCount() > 0
                && lastVisiblePosition >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** The last item is shown; view is the RecyclerView. */
    public void onLoadNextPage(View view) {
    }

    /** How far the list has scrolled down from its top, in pixels. */
    public void scrollYLength(int scrollY) {
    }

    /** The position of the first visible item. */
    public void currentVisiblePosition(int position) {
    }
}
