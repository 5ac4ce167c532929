/*
 * Describes one owner asset with its community, location, room and status fields, plus
 * toStringWithCommName, which joins the community name with the block, building, unit and room
 * parts into one label.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;
import java.io.Serializable;

public class OwnerAssetBean implements Serializable {
    private String areaCode;
    private String communityId;
    /**
     * Unlike the other fields, communityName is public, so it can be changed directly.
     */
    public String communityName;
    private int isExamine;
    private String latitude;
    private String longitude;
    private String ownerAssetId;
    private String roomId;
    private int userType;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOwnerAssetId() {
        return ownerAssetId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserType() {
        return userType;
    }

    private String blockName;
    private String buildingNumber;
    private String unit;
    private String room;

    /**
     * 小区名加楼栋、单元、房号，各段以 "-" 相连，空的段跳过。
     */
    public String toStringWithCommName() {
        StringBuilder sb = new StringBuilder();
        sb.append(communityName == null ? "" : communityName);
        for (String part : new String[]{blockName, buildingNumber, unit, room}) {
            if (!TextUtils.isEmpty(part)) {
                // The dash is added only once something is already in the builder; for example, a
                // null communityName, empty blockName and unit, buildingNumber "3" and room "1201"
                // give "3-1201", with no leading dash.
                sb.append(sb.length() > 0 ? "-" : "").append(part);
            }
        }
        return sb.toString();
    }
}
