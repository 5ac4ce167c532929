/*
 * Carries one red packet record: its money, validity window, type and display status, the store or
 * shop it belongs to, sub-type details and the product ids it applies to. Every field is read-only
 * here and starts as null or 0 until filled from outside the class.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class MyRedPacketInfo implements Serializable {
    private String exchange;
    /**
     * fromDate and toDate are kept as raw strings; no parsing or range check happens here, so
     * comparing them is left to the caller.
     */
    private String fromDate;
    private String money;
    /**
     * getProductIds returns this list itself, not a copy, so a caller that edits it changes the
     * bean; it is null until filled.
     */
    private List<String> productIds;
    private String redPacketId;
    private String redPacketType;
    private String redPacketTypeName;
    private String shopName;
    /**
     * showStatus is a plain int code; its default of 0 is what an unfilled bean reports.
     */
    private int showStatus;
    private String storeId;
    private String storeName;
    private String subName;
    private String subRelationId;
    private String subType;
    private String toDate;

    public String getExchange() {
        return exchange;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getMoney() {
        return money;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public String getSubType() {
        return subType;
    }

    public String getToDate() {
        return toDate;
    }
}
