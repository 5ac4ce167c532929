/*
 * Serializable location with six public string fields. Only area code, latitude and longitude also
 * have getters, so area, city and province are read directly.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public String areaCode;
    public String latitude;
    public String longitude;

    public String getAreaCode() {
        return areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
    public String area;
    public String city;
    public String province;
}
