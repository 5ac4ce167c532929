/*
 * Page wrapper with getters only. Until they are filled from outside, maxRow and maxPage stay 0
 * and resultList stays null.
 */
package com.belvabex.neighbours.main.group;

import java.util.List;

/**
 * 社团列表的一页：本页的社团，总条数 maxRow 与总页数 maxPage。
 */
public class NeighboursGroupData {
    private List<NeighboursGroupBean> resultList;
    private int maxRow;
    private int maxPage;

    public List<NeighboursGroupBean> getResultList() {
        return resultList;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
