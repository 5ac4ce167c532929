/*
 * Holds one group purchase record: ids, status, creation fields, member counts and a
 * same-community flag, each with a plain getter and setter. The only logic is in getGroupHeadBean,
 * which never returns null.
 */
package com.braberel.activity.business.product.sku;

/**
 * 团购的对象
 */
public class GroupBooking {

    private String communityId;
    private String groupBuyingId;
    private int groupStatus;
    private String intime;
    private String inuser;
    private int maxMemberCount;
    private int memberCount;
    private int needMemberCount;
    private boolean sameCommunity;
    /**
     * Reached through getGroupHeadBean and setGroupHeadBean under a different name. It is
     * package-private, so code in this package can also read or set it directly and see a null the
     * getter would hide.
     */
    GroupHeadBean shortUserInfoV;

    public GroupHeadBean getGroupHeadBean() {
        // When the field is null, a new empty GroupHeadBean is returned but not stored. Each such
        // call therefore gives a separate object and changes made to it are lost; pass one to
        // setGroupHeadBean to keep it.
        if (null == shortUserInfoV) {
            return new GroupHeadBean();
        }
        return this.shortUserInfoV;
    }

    public void setGroupHeadBean(GroupHeadBean groupHeadBean) {
        shortUserInfoV = groupHeadBean;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getNeedMemberCount() {
        return needMemberCount;
    }

    public void setNeedMemberCount(int needMemberCount) {
        this.needMemberCount = needMemberCount;
    }

    public boolean isSameCommunity() {
        return sameCommunity;
    }

    public void setSameCommunity(boolean sameCommunity) {
        this.sameCommunity = sameCommunity;
    }

}
