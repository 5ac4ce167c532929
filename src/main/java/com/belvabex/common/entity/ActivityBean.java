/*
 * Holds one activity's values as a serializable, read-only record. Each private field has a
 * getter, and nothing in the class assigns any of them, so the values must be filled in from
 * outside.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable {
    private String activityId;
    private String activityName;
    private String activityPicture;
    private int activityStatus;
    private int applyPersons;
    private String content;
    private String endTimeTag;
    /**
     * May be null. The getter returns this list itself, so changes a caller makes to it show up in
     * the bean.
     */
    private List<String> headPictures;
    private String inTimeTag;

    public String getActivityId() {
        return activityId;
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

    public int getApplyPersons() {
        return applyPersons;
    }

    public String getContent() {
        return content;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public List<String> getHeadPictures() {
        return headPictures;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }
}
