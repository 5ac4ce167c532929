/*
 * Serializable, read-only shipment record that links an order id and product name to an express
 * firm code, tracking number, mark and time, all as strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class LogisticsListInfo implements Serializable {
    /**
     * Firm code and number are stored separately. Nothing here checks that they belong together.
     */
    private String expFirmCode;
    private String expMark;
    private String expNo;
    private String expTime;
    private String orderId;
    private String productName;

    public String getExpFirmCode() {
        return expFirmCode;
    }

    public String getExpMark() {
        return expMark;
    }

    public String getExpNo() {
        return expNo;
    }

    public String getExpTime() {
        return expTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }
}
