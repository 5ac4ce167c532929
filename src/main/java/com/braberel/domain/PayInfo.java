/*
 * Carries what a payment step needs: an order id and amount, the allowed pay types and an abnormal
 * status with its message.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class PayInfo implements Serializable {
    private String abnormalMsg;
    /**
     * abnormalStauts is an int defaulting to 0; abnormalMsg is read beside it.
     */
    private int abnormalStauts;
    private String orderId;
    private String orderMoney;
    private List<Integer> payType;

    public String getAbnormalMsg() {
        return abnormalMsg;
    }

    public int getAbnormalStauts() {
        return abnormalStauts;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public List<Integer> getPayType() {
        return payType;
    }
}
