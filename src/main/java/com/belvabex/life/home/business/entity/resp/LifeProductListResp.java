/*
 * Response body for one page of typed products. Either field may be null, and the presenter checks
 * both.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

import cn.com.uama.retrofitmanager.bean.PageResult;

/**
 * 生活圈商家向导页按类型取得的商品列表：一页商品和分页信息。
 */
public class LifeProductListResp {

    private List<ProductDetailInfo> resultList;
    private PageResult pageResult;

    public List<ProductDetailInfo> getResultList() {
        return resultList;
    }

    public PageResult getPageResult() {
        return pageResult;
    }
}
