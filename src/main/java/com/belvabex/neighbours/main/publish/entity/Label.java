/*
 * Serializable label with setters for every field except status, which is only read once it is
 * filled. The topic fields identify the label: topicType is a string while subTopicType is an int.
 */
package com.belvabex.neighbours.main.publish.entity;

import java.io.Serializable;

/**
 * 发帖时可选的一个标签：话题、工作室或社团，带所属类型与开放状态。
 */
public class Label implements Serializable {
    private String topicId;
    private String topicTitle;
    private String topicType;
    private int subTopicType;
    /** 1 为已开放（工作室）或已加入（社团），0 为社团待审核 */
    private int status;
    /**
     * Starts false for each new instance, whatever the other fields hold.
     */
    private boolean selected;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
