/*
 * Serializable address entry holding the address text, its community name and whether it is the
 * default, each read through a getter.
 */
package com.braberel.domain;

import java.io.Serializable;

public class AddressInfo implements Serializable {
    private String address;
    private String communityName;
    private boolean isDefault;

    public String getAddress() {
        return address;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
