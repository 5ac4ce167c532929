/*
 * Setters only: the four strings are read by serialising the whole object, and any that are never
 * set stay null.
 */
package com.belvabex.user.entity;

/**
 * 注册后申请加入组织的提交内容。
 */
public class RegisterApplyOrgBody {
    private String userType;
    private String houseId;
    private String communityId;
    private String orgId;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
