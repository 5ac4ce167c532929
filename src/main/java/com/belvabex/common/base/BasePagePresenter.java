/*
 * Paged presenter in which getPage only reads curPage and only the success calls move it, so a
 * failed request repeats the same page. Example: from 1, getPage(false) is 2; after
 * nextTransaction it is 3.
 */
package com.belvabex.common.base;

/**
 * 分页列表的 Presenter：记录已加载到的页码。
 * 请求时用 getPage(isFirst) 取页码，请求成功后调用 refreshTransaction()（首页）或 nextTransaction()（下一页）。
 */
public abstract class BasePagePresenter<V> extends BasePresenter<V> {

    protected static final int PAGE_SIZE = 10;

    /**
     * Last page loaded successfully, starting at 1.
     */
    private int curPage = 1;

    /** 要请求的页码：首页为 1，否则为已加载页的下一页 */
    protected int getPage(boolean isFirst) {
        return isFirst ? 1 : curPage + 1;
    }

    /** 首页加载成功 */
    protected void refreshTransaction() {
        curPage = 1;
    }

    /** 下一页加载成功 */
    protected void nextTransaction() {
        curPage++;
    }
}
