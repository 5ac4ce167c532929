/*
 * Holds the business home response as plain private fields with getters and setters. It has no
 * logic or validation, so every getter returns its field as is, or null (0 for the int) when it
 * was never set. The list element types match the parameters of the fragment's setServerGroup,
 * setRecommendGroup, setKillGroup and setSpecial. Focus data arrives here as a list, while
 * setFocusGroup takes a single FocusBean.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;

import java.util.List;

public class BusinessCircleResp {

    private LifeIndexSubjectInfoV aLifeIndexSubjectInfoV;
    private List<FocusBean> focusInfoVList;
    private List<PromotionListBean> promotionTopicList;
    private List<LifeSeckillGroupBean> promotionMtList;
    private List<ProductDetailInfo> goodsRecommendList;

    public static class KillBean{

    }

    /**
     * A single promotion entry with a title, an image, an id, an H5 link and a numeric type.
     */
    public static class PromotionListBean{

        private String h5url;
        private String promotionId;
        private String promotionImg;
        private String promotionTitle;
        /**
         * Stays 0 when never set, because it is a primitive int.
         */
        private int promotionType;

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionImg() {
            return promotionImg;
        }

        public void setPromotionImg(String promotionImg) {
            this.promotionImg = promotionImg;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }
    }
    /**
     * Its accessors are named getCategoryList and setCategoryList but read and write subjectList,
     * so the property name seen through the accessors differs from the field name. indexH5Url has
     * no accessor here.
     */
    public static class LifeIndexSubjectInfoV {

        private List<IconBean> subjectList;
        private String indexH5Url;

        public List<IconBean> getCategoryList() {
            return subjectList;
        }

        public void setCategoryList(List<IconBean> categoryList) {
            this.subjectList = categoryList;
        }
    }

    public LifeIndexSubjectInfoV getaLifeIndexSubjectInfoV() {
        return aLifeIndexSubjectInfoV;
    }

    public void setaLifeIndexSubjectInfoV(LifeIndexSubjectInfoV aLifeIndexSubjectInfoV) {
        this.aLifeIndexSubjectInfoV = aLifeIndexSubjectInfoV;
    }

    public List<FocusBean> getFocusInfoVList() {
        return focusInfoVList;
    }

    public void setFocusInfoVList(List<FocusBean> focusInfoVList) {
        this.focusInfoVList = focusInfoVList;
    }

    public List<PromotionListBean> getPromotionTopicList() {
        return promotionTopicList;
    }

    public void setPromotionTopicList(List<PromotionListBean> promotionTopicList) {
        this.promotionTopicList = promotionTopicList;
    }

    public List<LifeSeckillGroupBean> getPromotionMtList() {
        return promotionMtList;
    }

    public void setPromotionMtList(List<LifeSeckillGroupBean> promotionMtList) {
        this.promotionMtList = promotionMtList;
    }

    public List<ProductDetailInfo> getGoodsRecommendList() {
        return goodsRecommendList;
    }

    public void setGoodsRecommendList(List<ProductDetailInfo> goodsRecommendList) {
        this.goodsRecommendList = goodsRecommendList;
    }
}
