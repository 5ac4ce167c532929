/*
 * Names one product line of an order by its detail id, order id, product id, name and cover image,
 * all read-only; OrderProductAppraise carries the same five fields plus appraisal data.
 */
package com.braberel.domain;

import java.io.Serializable;

public class OrderProductItem implements Serializable {
    private String orderDetailId;
    private String orderId;
    private String productCoverimg;
    private String productId;
    private String productName;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
