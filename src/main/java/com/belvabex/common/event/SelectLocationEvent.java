/*
 * An event carrying a chosen location text and its area id, which are fixed by the constructor.
 */
package com.belvabex.common.event;

public class SelectLocationEvent {
    private String location;
    private String areaId;

    /**
     * Public and not set by the constructor, so it stays null unless a caller assigns it.
     */
    public String detail;

    public SelectLocationEvent(String location, String areaId) {
        this.location = location;
        this.areaId = areaId;
    }

    public String getLocation() {
        return location;
    }

    public String getAreaId() {
        return areaId;
    }
}
