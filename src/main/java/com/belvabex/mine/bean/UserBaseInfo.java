/*
 * Holds a user's base profile as eleven string fields, each with a getter and none with a setter,
 * so callers can only read an instance once it is filled.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class UserBaseInfo implements Serializable {
    private String address;
    /**
     * areaId sits beside the free-text address; both are plain strings, and nothing in this class
     * ties one to the other.
     */
    private String areaId;
    /**
     * birthday is a string, so its format is whatever wrote the field; parse it before comparing
     * dates.
     */
    private String birthday;
    private String country;
    private String educationalLevel;
    private String emergencyContact;
    private String emergencyPhone;
    private String maritalStatus;
    private String nation;
    private String nativePlace;
    private String registeredResidence;

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getEducationalLevel() {
        return educationalLevel;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }
}
