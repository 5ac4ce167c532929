/*
 * Reports paging state: the current page number and whether another page follows; both default to
 * 0 and false.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PageResultBean implements Serializable {
    private int curPage;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
