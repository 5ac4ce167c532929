/*
 * Read-only review totals for one product, passed whole to
 * ProductCommentContract.View.showProductAppraiseCount. The satisfaction rate is kept as text
 * exactly as received, and no count is computed or checked here.
 */
package com.braberel.activity.business.product.comment;

/**
 * 商品评价的统计：好评率与各类评价的条数
 */
public class ProductAppraiseCount {
    private String satisfaction;
    private int allCount;
    private int goodCount;
    private int generalCount;
    private int badCount;
    private int imgCount;

    public String getSatisfaction() {
        return satisfaction;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getGeneralCount() {
        return generalCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public int getImgCount() {
        return imgCount;
    }
}
