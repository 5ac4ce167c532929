/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model): where the camera looks (the map's
 * centre) and its zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
