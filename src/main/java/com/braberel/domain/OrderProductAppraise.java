/*
 * Carries one product's appraisal inside an order: the text, images, score and the ids that tie it
 * to the order line and product. Unlike OrderProductItem, every field except productCoverimg has a
 * setter, so a screen can fill the appraisal step by step before it is sent.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderProductAppraise implements Serializable {
    private String appraiseContent;
    /**
     * setAppraiseImgs stores the list it is given, not a copy, so later edits to that list show up
     * in this bean.
     */
    private ArrayList<String> appraiseImgs;
    private String orderDetailId;
    private String orderId;
    /**
     * productCoverimg has no setter; it can only carry whatever value it was filled with from
     * outside.
     */
    private String productCoverimg;
    private String productId;
    private String productName;
    /**
     * productScore is an int defaulting to 0, so an untouched appraisal reports a score of 0
     * rather than no score.
     */
    private int productScore;

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public ArrayList<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(ArrayList<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductScore() {
        return productScore;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }
}
