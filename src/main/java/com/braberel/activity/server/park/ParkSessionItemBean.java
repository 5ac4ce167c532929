/*
 * Carries one parking rental's choices from the apply screen to the order confirmation as plain
 * getters and setters, with no checks or conversion. Every value, counts and prices included, is
 * kept as a String or a list of Strings exactly as the caller set it. Getters hand back the stored
 * list objects themselves, so a caller that changes a returned list changes the bean. Being
 * Serializable, the bean can be written out whole only if each list assigned to it is itself
 * serializable.
 */
package com.braberel.activity.server.park;

import java.io.Serializable;
import java.util.List;

/**
 * One parking rental chosen on the apply screen, on its way to the order confirmation
 * (ServerOrderUtils.parkOrderConfirm): plates, period, package, space(s), count and price.
 */
public class ParkSessionItemBean implements Serializable {
    /**
     * Null until setCarLicenceList is called.
     */
    private List<String> carLicenceList;
    private String startTime;
    private String endTime;
    private String carParkSuitId;
    /**
     * roomNumId and roomNumIdList are stored separately, and setting one leaves the other
     * unchanged.
     */
    private String roomNumId;
    private List<String> roomNumIdList;
    private String carType;
    /**
     * purchaseCount and price are not parsed here, so empty or non-numeric text stays as given and
     * must be handled by whoever reads it.
     */
    private String purchaseCount;
    private String price;
    private String parkingUnit;
    private String skuProperties;
    private String cardId;

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getParkingUnit() {
        return parkingUnit;
    }

    public void setParkingUnit(String parkingUnit) {
        this.parkingUnit = parkingUnit;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
