/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: one page of a list and where
 * the page stands.
 */
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

public class PagedBean<T> {
    private List<T> resultList;
    private PageResult pageResult;

    public List<T> getResultList() {
        return resultList;
    }

    public PageResult getPageResult() {
        return pageResult;
    }
}
