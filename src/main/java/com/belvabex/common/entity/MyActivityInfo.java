/*
 * Serializable, read-only record of one activity with eleven scalar fields and a nested UserInfo,
 * each returned through a getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class MyActivityInfo implements Serializable {
    private String activityAddress;
    private String activityId;
    private String activityName;
    private String activityPicture;
    /**
     * Counts and money are strings here, unlike joinType, so numeric use needs the caller to parse
     * them.
     */
    private String applyUserCount;
    private String commentCount;
    private String endTimeTag;
    private String intime;
    private String joinMoney;
    /**
     * The only int field; it reads 0 when never filled.
     */
    private int joinType;
    private String startDate;
    /**
     * Null unless filled from outside. getUserInfo returns the reference unchecked, so callers
     * must test it before use.
     */
    private UserInfo userInfo;

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public String getIntime() {
        return intime;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getStartDate() {
        return startDate;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
