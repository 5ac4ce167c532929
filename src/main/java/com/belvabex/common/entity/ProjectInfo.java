/*
 * Holds one project (community) entry as plain fields: address, area code, a checked flag,
 * community id and name, distance and coordinates. It is Serializable, so an instance can be
 * written and read whole with Java serialization; nothing here checks or converts the values.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
    private String address;
    private String areaCode;
    /**
     * A selection flag read through isCheck and changed through setCheck; false until set.
     */
    private boolean check;
    private String communityId;
    private String communityName;
    /**
     * Distance, latitude and longitude are kept as text exactly as given, so callers parse them
     * when they need numbers.
     */
    private String distance;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
