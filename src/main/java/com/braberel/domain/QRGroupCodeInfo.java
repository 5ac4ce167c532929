/*
 * Holds a QR code string with its end time, both read-only text.
 */
package com.braberel.domain;

import java.io.Serializable;

public class QRGroupCodeInfo implements Serializable {
    private String endTime;
    private String qrCode;

    public String getEndTime() {
        return endTime;
    }

    public String getQrCode() {
        return qrCode;
    }
}
