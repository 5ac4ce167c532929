/*
 * Carries one search response: information articles with a more-results flag, service icons and
 * products. It is plain state with getters and setters. The more-results flag is kept as a String.
 * The service icons are stored in the field subList but exposed through getServerList and
 * setServerList.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class ServerAndGoodsResp {


    List<RuleBean> knowledgeInfoList;

    /**
     * Kept as text, so whoever decides whether more articles exist must interpret this value.
     */
    private String knowledgeInfoHasMore;

    List<IconBean> subList;
    List<ProductDetailInfo> productList;

    public List<RuleBean> getKnowledgeInfoList() {
        return knowledgeInfoList;
    }

    public void setKnowledgeInfoList(List<RuleBean> knowledgeInfoList) {
        this.knowledgeInfoList = knowledgeInfoList;
    }

    public String getKnowledgeInfoHasMore() {
        return knowledgeInfoHasMore;
    }

    public void setKnowledgeInfoHasMore(String knowledgeInfoHasMore) {
        this.knowledgeInfoHasMore = knowledgeInfoHasMore;
    }

    public List<IconBean> getServerList() {
        return subList;
    }

    public void setServerList(List<IconBean> subList) {
        this.subList = subList;
    }

    public List<ProductDetailInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailInfo> productList) {
        this.productList = productList;
    }
}
