/*
 * Holds one page of notices from getNoticeList: the paging info plus the items, with a list getter
 * that never returns null.
 */
package com.belvabex.xflc.message.bean;

import com.braberel.domain.PageResultBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeListBean {

    private PageResultBean        pageResult;
    private List<NoticeListItem> resultList;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    /**
     * Returns a fresh empty list when the field is null, so callers can iterate without a check.
     * Items added to that empty list are not stored back in the bean.
     */
    public List<NoticeListItem> getResultListX() {
        if (resultList == null) {
            return new ArrayList<>();
        }
        return resultList;
    }

    public void setResultListX(List<NoticeListItem> resultList) {
        this.resultList = resultList;
    }
}
