/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: an answer whose data is one
 * page of a list ({"resultList": [...], "pageResult": {...}}).
 */
package cn.com.uama.retrofitmanager.bean;

public class SimplePagedListResp<T> extends BaseResp {
    private PagedBean<T> data;

    public PagedBean<T> getData() {
        return data;
    }

    public void setData(PagedBean<T> data) {
        this.data = data;
    }
}
