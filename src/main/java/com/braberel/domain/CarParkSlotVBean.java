/*
 * Serializable record of a block name and a room-number id and name. The id and name can be
 * changed after loading.
 */
package com.braberel.domain;

import java.io.Serializable;

public class CarParkSlotVBean implements Serializable {
    /**
     * Has no setter, so it keeps whatever value was loaded.
     */
    private String blockName;
    private String roomNumId;
    private String roomNumName;

    public String getBlockName() {
        return blockName;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public void setRoomNumName(String roomNumName) {
        this.roomNumName = roomNumName;
    }
}
