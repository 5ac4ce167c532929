/*
 * One door from getIntelligentDoorInfo; its id, roomId and equipmentNumber are the three values
 * that openDoor sends to open it.
 */
package com.belvabex.applet.remote_door.bean;

/**
 * 可远程开启的门：门 id、所在房屋、设备编号与门的名称。
 */
public class RemoteDoorInfo {
    private String id;
    private String roomId;
    private String equipmentNumber;
    private String doorName;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public String getDoorName() {
        return doorName;
    }
}
