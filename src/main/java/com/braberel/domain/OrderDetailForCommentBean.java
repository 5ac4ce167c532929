/*
 * Lists the products of an order that can be commented on, as OrderProductItem entries, with one
 * subImg string.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class OrderDetailForCommentBean implements Serializable {
    private List<OrderProductItem> orderDetailList;
    private String subImg;

    public List<OrderProductItem> getOrderDetailList() {
        return orderDetailList;
    }

    public String getSubImg() {
        return subImg;
    }
}
