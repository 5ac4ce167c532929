/*
 * Serializable form record holding an express address and receiver, an order id, an order serial
 * number, a serial number and a type. All are Strings with getters only, and nothing in this class
 * assigns them.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ApplyFormBean implements Serializable {
    private String expressAddr;
    private String expressReceiveUser;
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;
    private String type;

    public String getExpressAddr() {
        return expressAddr;
    }

    public String getExpressReceiveUser() {
        return expressReceiveUser;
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

    public String getType() {
        return type;
    }
}
