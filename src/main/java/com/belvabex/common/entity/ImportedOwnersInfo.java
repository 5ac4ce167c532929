/*
 * Serializable record of one imported owner entry, describing either a house (block, building,
 * unit, room, community) or an organization (org id and name, tag), plus group data and default
 * and check flags. getType maps houseType and mixed to a class from 0 to 3. getItemStr uses that
 * class to choose the display text: the house address for 1 and 3, the organization name for 2,
 * and "" otherwise. getHouseAddress joins the four address parts, and it writes "" back into any
 * part that is null or empty, so calling it changes the object.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ImportedOwnersInfo implements Serializable {
    private String orgId;
    private String orgName;//	String	组织名称
    private String tagId;//	String	标签id
    private String communityId;//	String	社区id
    private String houseType;
    /**
     * Read only by getType, which compares it against "0"; any other value, null included, counts
     * as not "0".
     */
    private String mixed;

    private String unit;
    private String blockName;
    private String buildingNumber;
    private String communityName;
    private String roomId;
    private String room;
    /**
     * A primitive long, so an absent value reads as 0.
     */
    private long groupId;
    private String groupName;
    private boolean isDefault;
    private boolean isCheck;

    public String getMixed() {
        return mixed;
    }

    public void setMixed(String mixed) {
        this.mixed = mixed;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }


    /**
     * Classifies houseType as follows: "1", "2" or "3" gives 1. For "4", "5" or "6", the result is
     * 3 when mixed is "0" and 2 otherwise. Any other houseType, null included, gives 0. For
     * example, houseType "5" with mixed null gives 2, and houseType "5" with mixed "0" gives 3.
     */
    public int getType() {
        if ("1".equals(houseType) || "2".equals(houseType) || "3".equals(houseType)) {
            return 1;
        } else if ("4".equals(houseType) || "5".equals(houseType)
                || "6".equals(houseType)) {
            // A null mixed is not equal to "0", so it takes this branch and returns 2.
            if (!"0".equals(mixed))
                return 2;
            // Reached only when mixed is "0", and the houseType test here repeats the outer one,
            // so this path always returns 3.
            if ("4".equals(houseType) || "5".equals(houseType) || "6".equals(houseType))
                if ("0".equals(mixed))
                    return 3;

        }
        return 0;
    }

    /**
     * Calls getType up to twice. Type 2 returns orgName unchanged, which can be null; types 1 and
     * 3 return a non-null address.
     */
    public String getItemStr() {
        if (getType() == 1  || getType() == 3)//房屋（业主）
            return getHouseAddress();
        else if (getType() == 2)
            return orgName; //组织（租户）
        return "";
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Each null or empty part is replaced by "" in its own field, so after this call getUnit,
     * getRoom and the other part getters return "" instead of null. The parts are joined with no
     * separator in the order block, building, unit, room. For example, "A", "3", null and "201"
     * give "A3201" and leave unit set to "".
     */
    public String getHouseAddress() {
        if (TextUtils.isEmpty(blockName)) {
            blockName = "";
        }
        if (TextUtils.isEmpty(buildingNumber)) {
            buildingNumber = "";
        }
        if (TextUtils.isEmpty(unit)) {
            unit = "";
        }
        if (TextUtils.isEmpty(room)) {
            room = "";
        }
        return  blockName + buildingNumber + unit + room;
    }


}
