/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the paging state of a list
 * answer: the page returned, whether more follow, and the total count.
 */
package cn.com.uama.retrofitmanager.bean;

public class PageResult {
    private int curPage;
    private boolean hasMore;
    private int total;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
