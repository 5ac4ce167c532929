/*
 * Serializable after-sale record holding its own id, an order id, an order serial number and a
 * serial number, all strings exposed only through getters.
 */
package com.braberel.domain;

import java.io.Serializable;

public class AfterSaleLists implements Serializable {
    private String id;
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
