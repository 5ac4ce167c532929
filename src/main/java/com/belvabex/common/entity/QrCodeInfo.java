/*
 * Read-only record of what a QR code points to: community, house and organization ids and names,
 * the code text, reflectHouse and tagId. It has only getters and no constructor arguments, so each
 * field stays null unless something outside these methods sets it.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class QrCodeInfo implements Serializable {
    private String communityId;
    private String communityName;
    private String houseId;
    private String orgId;
    private String orgName;
    private String qrCode;
    private String reflectHouse;
    private String tagId;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getReflectHouse() {
        return reflectHouse;
    }

    public String getTagId() {
        return tagId;
    }
}
