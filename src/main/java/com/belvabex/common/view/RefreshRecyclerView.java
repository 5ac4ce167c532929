/*
 * A RecyclerView that asks its listener for the next page when the user scrolls down to the last
 * item. A scroll listener added in the constructor runs the check on each downward scroll. The
 * check fires only when setCanLoadMore(true) is in effect, no load is running, and a listener, an
 * adapter and a LinearLayoutManager are all present. Firing sets loadingMore, which blocks further
 * calls until the caller ends the load with loadMoreComplete.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可上拉加载更多的 RecyclerView：滑到最后一条且 setCanLoadMore(true) 时回调 LoadDataListener.onLoadMore()，
 * 加载结束后调用 loadMoreComplete()。
 */
public class RefreshRecyclerView extends RecyclerView {

    public interface LoadDataListener {
        void onLoadMore();
    }

    private LoadDataListener loadDataListener;
    private boolean canLoadMore;
    /**
     * True from the moment onLoadMore is called until loadMoreComplete runs. While it stays true,
     * onLoadMore is not called again.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only positive dy counts. Upward scrolls and layout passes that report dy 0 never
                // load, and neither does a horizontal list, which scrolls through dx.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (!canLoadMore || loadingMore || loadDataListener == null || getAdapter() == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are covered. Any other layout
        // manager never triggers a load.
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // Example: with 20 items the last index is 19, so the load starts once item 19 is at
            // least partly on screen.
            if (last >= getAdapter().getItemCount() - 1) {
                loadingMore = true;
                loadDataListener.onLoadMore();
            }
        }
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /** 是否还有下一页 */
    public boolean getCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** 一次加载更多结束 */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** 刷新列表 */
    public void notifyData() {
        if (getAdapter() != null) {
            // This does not reset loadingMore, so loadMoreComplete must still be called after a
            // page arrives.
            getAdapter().notifyDataSetChanged();
        }
    }
}
