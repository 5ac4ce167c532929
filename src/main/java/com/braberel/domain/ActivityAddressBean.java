/*
 * Serializable activity address entry: a name and a selected flag, both read through getters only.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ActivityAddressBean implements Serializable {
    private String addressName;
    private boolean select;

    public String getAddressName() {
        return addressName;
    }

    public boolean isSelect() {
        return select;
    }
}
