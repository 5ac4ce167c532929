/*
 * Serializable area entry with id, name and a selection flag kept as a string. Area.parse reads
 * its id and name.
 */
package com.braberel.domain;

import java.io.Serializable;

public class AreaList implements Serializable {
    private String areaId;
    private String isSelected;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }
}
