/*
 * Describes one parking purchase record: status codes, licence plates, time range, money, purchase
 * count and price, room, serial number and payment options. Every field is read-only here. The two
 * list getters return the stored lists themselves, so edits by a caller change the bean.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkHistoryBean implements Serializable {
    private int applicationStatus;
    /**
     * carLicenceList may hold several plates for one record; it is null, not empty, until filled.
     */
    private List<String> carLicenceList;
    private String endTime;
    private String id;
    private String orderMoney;
    private String payCategory;
    /**
     * payType is an ArrayList of boxed Integers; reading an element into an int throws
     * NullPointerException if that element is null.
     */
    private ArrayList<Integer> payType;
    private String purchaseCount;
    private String purchasePrice;
    private String roomNumName;
    private String serialNumber;
    private String startTime;
    /**
     * applicationStatus, status and suitType are int codes defaulting to 0; their meanings are not
     * defined in this class.
     */
    private int status;
    private int suitType;
    private String timeTag;

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSuitType() {
        return suitType;
    }

    public String getTimeTag() {
        return timeTag;
    }
}
