/*
 * Serializable exchange order record holding date-times, scores and counts as strings, an int
 * status, and a list of ExchangeProItem entries. Only the item list can be replaced after loading.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ExchangePro implements Serializable {
    /**
     * All four date-time fields are raw strings with no parsing or format check.
     */
    private String acceptDateTime;
    private String bookedNumber;
    private String contactAddress;
    private String feedback;
    private String name;
    private String orderCode;
    /**
     * setOrderItem stores the given list reference without copying it. Later changes to that list
     * show up here.
     */
    private List<ExchangeProItem> orderItem;
    /**
     * An int code that reads 0 when unset.
     */
    private int orderStatus;
    private String picurl;
    private String processDateTime;
    private String productId;
    /**
     * requiredScore and requiredTotalScore are strings, so any sum or any check against
     * bookedNumber must parse them. Nothing here keeps them consistent.
     */
    private String requiredScore;
    private String requiredTotalScore;
    private String submitDateTime;

    public String getAcceptDateTime() {
        return acceptDateTime;
    }

    public String getBookedNumber() {
        return bookedNumber;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getName() {
        return name;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<ExchangeProItem> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<ExchangeProItem> orderItem) {
        this.orderItem = orderItem;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getProcessDateTime() {
        return processDateTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getRequiredScore() {
        return requiredScore;
    }

    public String getRequiredTotalScore() {
        return requiredTotalScore;
    }

    public String getSubmitDateTime() {
        return submitDateTime;
    }
}
