/*
 * Holds one read-only payInfoId string, null unless filled.
 */
package com.braberel.domain;

import java.io.Serializable;

public class WXEntity implements Serializable {
    private String payInfoId;

    public String getPayInfoId() {
        return payInfoId;
    }
}
