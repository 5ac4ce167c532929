/*
 * Serializable holder of seven activity-related values, exposed through getters only. No code in
 * the class sets them, so a fresh instance returns nulls and zeros.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
    private String activityJoinUserId;
    private String activityName;
    private String activityPicture;
    private int activityStatus;
    /**
     * Dates are kept as strings, and no parsing or format check happens here.
     */
    private String applyEndDate;
    private int payStatus;
    private String startDate;

    public String getActivityJoinUserId() {
        return activityJoinUserId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getStartDate() {
        return startDate;
    }
}
