/*
 * Mutable serializable line item with product id, name, picture URL, booked number and required
 * score, each a string with a getter and setter. ExchangePro holds a list of these.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ExchangeProItem implements Serializable {
    /**
     * bookedNumber and requiredScore are text, so their setters accept any string, including
     * non-numeric or null values, without checks.
     */
    private String bookedNumber;
    private String name;
    private String picurl;
    private String productId;
    private String requiredScore;

    public String getBookedNumber() {
        return bookedNumber;
    }

    public void setBookedNumber(String bookedNumber) {
        this.bookedNumber = bookedNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRequiredScore() {
        return requiredScore;
    }

    public void setRequiredScore(String requiredScore) {
        this.requiredScore = requiredScore;
    }
}
