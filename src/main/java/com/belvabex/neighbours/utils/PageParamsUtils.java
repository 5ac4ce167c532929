/*
 * Builds the paging parameters for list requests. curPage starts at 1, addPage steps it,
 * addPageParams sends it, and resetPage brings it back to the first page before a reload.
 */
package com.belvabex.neighbours.utils;

import com.loopj.android.http.RequestParams;

/**
 * 旧接口的分页参数：当前页 curPage 与每页条数 pageSize。
 */
public class PageParamsUtils {
    public static final int PAGE_SIZE = 10;

    private int curPage = 1;
    private int maxRow;

    /** 刷新：从第一页取 */
    public void addDefaultPageParams(RequestParams params) {
        // Sends page 1 but leaves curPage unchanged.
        params.put("curPage", String.valueOf(1));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    /** 取当前页 */
    public void addPageParams(RequestParams params) {
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    public void resetPage() {
        curPage = 1;
    }

    public void addPage() {
        curPage++;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }
}
