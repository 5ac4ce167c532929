/*
 * Serializable record of one job listing made of string, int and list fields. Every field is
 * read-only except status, which has a setter. The treatment list holds ChooseItem entries, whose
 * own selection flag stays mutable even though this bean gives no setter for the list.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class JobBean implements Serializable {
    private String address;
    private int count;
    private String createTime;
    /**
     * Stored as ints with no mapping defined here; each reads 0 if never filled.
     */
    private int educationRequire;
    private String enterpriseLogo;
    private String enterpriseName;
    private String id;
    private String industry;
    private String jobDescrip;
    private int jobLifeRequire;
    private String jobName;
    private int level;
    private String remark;
    private String reward;
    private int salary;
    private int status;
    /**
     * Returned as is by getTreatment, so it may be null, and callers share the same list object.
     */
    private List<ChooseItem> treatment;

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEducationRequire() {
        return educationRequire;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getJobDescrip() {
        return jobDescrip;
    }

    public int getJobLifeRequire() {
        return jobLifeRequire;
    }

    public String getJobName() {
        return jobName;
    }

    public int getLevel() {
        return level;
    }

    public String getRemark() {
        return remark;
    }

    public String getReward() {
        return reward;
    }

    public int getSalary() {
        return salary;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter in the class; it lets callers change status on this instance without
     * rebuilding the bean.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<ChooseItem> getTreatment() {
        return treatment;
    }
}
