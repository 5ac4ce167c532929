/*
 * Holds the detail of one parking bill: plate text, slot name, time range, purchase count and
 * price, serial number and an int suit type, all read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ParkingBillDetailInfo implements Serializable {
    /**
     * The plates arrive as a single carLicenceStr string, unlike the list in ParkHistoryBean, so
     * no splitting is done here.
     */
    private String carLicenceStr;
    private String carSlotName;
    private String endTime;
    private String purchaseCount;
    private String purchasePrice;
    private String serialNumber;
    private String startTime;
    /**
     * suitType is the only int field and reads 0 when unset.
     */
    private int suitType;

    public String getCarLicenceStr() {
        return carLicenceStr;
    }

    public String getCarSlotName() {
        return carSlotName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSuitType() {
        return suitType;
    }
}
