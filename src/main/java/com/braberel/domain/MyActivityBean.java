/*
 * Serializable, read-only activity record with a name, a start date, an int state, and pass and
 * total counts held as strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MyActivityBean implements Serializable {
    private String activityName;
    private String activityStartDate;
    /**
     * passCount and totalCount are strings. A ratio needs both parsed and a guard for a zero
     * total; for example, "3" and "0" would otherwise divide by zero.
     */
    private String passCount;
    private int state;
    private String totalCount;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public String getPassCount() {
        return passCount;
    }

    public int getState() {
        return state;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
