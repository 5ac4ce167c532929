/*
 * Holds one résumé record: personal details, education, work history, the position and salary
 * sought, the recommender's name and a reward. Fields are read through getters; only actionType
 * can be changed after the record is built. sex has no getter and is exposed only as display text
 * through getSexStr.
 */
package com.belvabex.common.entity;

import android.content.Context;
import java.io.Serializable;

public class ResumeBean implements Serializable {
    /**
     * actionType is the one field with a setter, so it can be changed on a record that is already
     * built.
     */
    private int actionType;
    private String company;
    private String connection;
    private String education;
    private String email;
    private String id;
    private String jobLife;
    private String major;
    private String marriage;
    private String name;
    /**
     * orderStatus and actionType default to 0 when never set; the text fields default to null.
     */
    private int orderStatus;
    private String position;
    private String positionName;
    private String recommendName;
    private String resumeId;
    private String reward;
    private String salary;
    private String school;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getCompany() {
        return company;
    }

    public String getConnection() {
        return connection;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getJobLife() {
        return jobLife;
    }

    public String getMajor() {
        return major;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getName() {
        return name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getResumeId() {
        return resumeId;
    }

    public String getReward() {
        return reward;
    }

    public String getSalary() {
        return salary;
    }

    public String getSchool() {
        return school;
    }

    /**
     * sex has no getter or setter and is read only by getSexStr below.
     */
    private int sex;

    /**
     * 性别文字：1 男，2 女，其它为空串。
     */
    public String getSexStr(Context context) {
        // Example: sex 2 gives 女, while 0, the default when the field was never set, falls through
        // to the empty string.
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }
}
