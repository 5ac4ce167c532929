/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the location callback the app
 * implements.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
