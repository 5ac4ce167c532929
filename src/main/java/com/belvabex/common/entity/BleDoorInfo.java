/*
 * Serializable door name and scan result; doorName is public, so callers may also write it
 * directly.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class BleDoorInfo implements Serializable {
    public String doorName;
    private String scanResult;

    public String getDoorName() {
        return doorName;
    }

    public String getScanResult() {
        return scanResult;
    }
}
