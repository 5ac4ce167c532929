/*
 * Serializable area record with id, leaf marker and name. parse builds one from an AreaList entry.
 */
package com.braberel.domain;

import java.io.Serializable;

public class Area implements Serializable {
    private String areaId;
    private String isLeaf;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getName() {
        return name;
    }

    /**
     * 由已选地址层级中的一项生成区域，带上 id 和名称。
     */
    public static Area parse(AreaList areaList) {
        // Only id and name are copied, so isLeaf stays null. A null argument throws
        // NullPointerException when its getters are called.
        Area area = new Area();
        area.areaId = areaList.getAreaId();
        area.name = areaList.getName();
        return area;
    }
}
