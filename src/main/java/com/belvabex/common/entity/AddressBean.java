/*
 * Serializable address holder whose toStringWithCommName joins the community name with up to four
 * more address parts into one dash-separated label.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;
import java.io.Serializable;

public class AddressBean implements Serializable {
    private String communityId;
    public String communityName;
    private String isExamine;
    private int role;
    private String roomId;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIsExamine() {
        return isExamine;
    }

    public int getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    private String blockName;
    private String buildingNumber;
    private String unit;
    private String room;

    /**
     * 小区名加楼栋、单元、房号，各段以 "-" 相连，空的段跳过。
     */
    public String toStringWithCommName() {
        // For example, name "A", block "B", building null, unit "" and room "3" give "A-B-3". A
        // null name with block "B" gives "-B", so the label can start with a dash.
        StringBuilder sb = new StringBuilder();
        sb.append(communityName == null ? "" : communityName);
        for (String part : new String[]{blockName, buildingNumber, unit, room}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append("-").append(part);
            }
        }
        return sb.toString();
    }
}
