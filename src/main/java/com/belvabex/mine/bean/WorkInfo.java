/*
 * Holds one work record: workInfoId plus duty, industry, workPlace, workUnit, workUnitProperty and
 * workUnitScale, all strings readable only through getters.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class WorkInfo implements Serializable {
    /**
     * None of these fields is checked here; empty or null values pass through the getters
     * unchanged.
     */
    private String duty;
    private String industry;
    private String workInfoId;
    private String workPlace;
    private String workUnit;
    private String workUnitProperty;
    private String workUnitScale;

    public String getDuty() {
        return duty;
    }

    public String getIndustry() {
        return industry;
    }

    public String getWorkInfoId() {
        return workInfoId;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public String getWorkUnitProperty() {
        return workUnitProperty;
    }

    public String getWorkUnitScale() {
        return workUnitScale;
    }
}
