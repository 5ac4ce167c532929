/*
 * Pairs an order id with a data string; both fields have setters, so the pair can be built and
 * changed in code.
 */
package com.braberel.domain;

import java.io.Serializable;

public class OrderSearchResult implements Serializable {
    private String data;
    private String orderId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
