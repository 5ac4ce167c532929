/*
 * Holds one user address (community, area, building, unit and room) plus a selection flag for list
 * use. The address parts are set one by one through setters, and getDetailName joins them into one
 * dash-separated display string, skipping the optional parts that are empty.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户地址实体类
 */
public class UserAddressBean implements Serializable{
    public static final String house_type_ware_house = "22";//如果type传入该值 说明当前为仓库类型
    public static final String house_type_car_infomation = "1";//车辆信息类型

    private String roomId;
    //小区
    private String communityName;
    //楼幢
    private String buildingNumber;
    //区域
    private String blockName;
    //单元
    private String unit;
    //房号
    private String room;
    /**
     * Only UI selection state, and it has no effect on the address text.
     */
    private boolean isChoose;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    public boolean isChoose()
    {
        return isChoose;
    }

    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;

    }

    /**
     * Community and building are always appended, while block, unit and room are added only when
     * TextUtils.isEmpty is false (not null and not ""). Example: community "A", block empty,
     * building "3", unit "2", room "101" gives "A-3-2-101". A null community or building is
     * appended as the text "null".
     */
    public String getDetailName(){
        StringBuilder sp = new StringBuilder();
        sp.append(communityName);

        if(!TextUtils.isEmpty(blockName)){
            sp.append("-" + blockName);
        }

        sp.append("-" + buildingNumber);

        if(!TextUtils.isEmpty(unit)){
            sp.append("-" + unit);
        }

        if(!TextUtils.isEmpty(room)){
            sp.append("-" + room);
        }

        return sp.toString();
    }
}
