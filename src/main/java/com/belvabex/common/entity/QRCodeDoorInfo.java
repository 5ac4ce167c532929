/*
 * Holds the data for a QR-code door opening as a serializable bean: a user card number, door
 * device numbers and floor, a QR-code IV and key, and a community user code. Every field is a
 * plain String with a matching getter and setter, and nothing is validated or derived, so each
 * value is read back exactly as it was set, null included.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class QRCodeDoorInfo implements Serializable {

    /**
     * 小程序中的用户标识
     */
    private String userCardNum;
    /**
     * Stored as a single String, so any list of device numbers stays in whatever joined form the
     * caller supplied.
     */
    private String intelligentDoorDeviceNumbers;
    /**
     * Kept as text beside the key, and neither value is checked for length or format here.
     */
    private String qrCodeIV;
    private String qrCodeKey;
    private String intelligentDoorDeviceFloor;
    /**
     * 用户小区标识
     */
    private String userCode;

    public String getUserCardNum() {
        return userCardNum;
    }

    public void setUserCardNum(String userCardNum) {
        this.userCardNum = userCardNum;
    }


    public String getIntelligentDoorDeviceNumbers() {
        return intelligentDoorDeviceNumbers;
    }

    public void setIntelligentDoorDeviceNumbers(String intelligentDoorDeviceNumbers) {
        this.intelligentDoorDeviceNumbers = intelligentDoorDeviceNumbers;
    }

    public String getQrCodeIV() {
        return qrCodeIV;
    }

    public void setQrCodeIV(String qrCodeIV) {
        this.qrCodeIV = qrCodeIV;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public String getIntelligentDoorDeviceFloor() {
        return intelligentDoorDeviceFloor;
    }

    public void setIntelligentDoorDeviceFloor(String intelligentDoorDeviceFloor) {
        this.intelligentDoorDeviceFloor = intelligentDoorDeviceFloor;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
