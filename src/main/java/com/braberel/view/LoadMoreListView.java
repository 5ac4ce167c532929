package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * A ListView that pages: it keeps the page to ask for next (curPage, PAGE_SIZE rows a page, the
 * form fields of the older requests) and calls OnLoadMoreListener.onLoadMore when the user
 * scrolls to the last row while more can be loaded. A paged answer is
 * {"resultList":[..],"pageResult":{"curPage":..,"hasMore":..}}.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static final int PAGE_SIZE = 10;

    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener outerScrollListener;
    private int curPage = 1;
    private boolean canLoadMore;
    private boolean loading;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** The page asked for ended (with or without rows); another load may start. */
    public void onLoadMoreComplete() {
        loading = false;
    }

    /** Back to the first page (a refresh). */
    public void resetPage() {
        curPage = 1;
        loading = false;
    }

    /** A page came in: the next request asks for the one after it. */
    public void addPage() {
        curPage++;
    }

    /** Adds the page fields (curPage, pageSize) to the form of the next request. */
    public void addPageParams(RequestParams params) {
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    /** Adds the page fields (curPage, pageSize) to the query of the next request. */
    public void addPageParams(Map<String, String> params) {
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    /** True when the answer holds rows of the page asked for. */
    public boolean isNextPage(JSONObject data) {
        return data != null && data.optJSONArray("resultList") != null && data.optJSONArray("resultList").length() > 0;
    }

    /** Takes the paging state from the answer: no more loading once it says there is no more. */
    public void changePage(JSONObject data) {
        JSONObject pageResult = data == null ? null : data.optJSONObject("pageResult");
        if (pageResult != null && pageResult.has("hasMore")) {
            canLoadMore = pageResult.optBoolean("hasMore");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (onLoadMoreListener != null && canLoadMore && !loading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
