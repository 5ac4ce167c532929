/*
 * Serializable record of one organization with its names, logo, tag, contact number and a check
 * flag; check, communityName, groupId, id and orgName have setters, and the rest are only read.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class Organization implements Serializable {
    /**
     * Mutable flag kept on the object itself, so it travels with the object when it is serialized
     * or passed on.
     */
    private boolean check;
    private String communityName;
    /**
     * groupId is a primitive long and reads 0 when never set, while id is a String that reads
     * null.
     */
    private long groupId;
    private String headPicName;
    private String id;
    private String isMyOrg;
    private String mobileNum;
    private String orgLogo;
    private String orgName;
    private String tagName;
    private String topOrgName;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsMyOrg() {
        return isMyOrg;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTopOrgName() {
        return topOrgName;
    }
}
