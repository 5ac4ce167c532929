/*
 * Stand-in for the AMap location SDK (com.amap.api.location): a location result. Error code 0 is
 * a fix; any other code means no fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String city;
    String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
