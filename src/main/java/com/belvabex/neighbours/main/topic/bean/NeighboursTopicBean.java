/*
 * Getters only. topicNumber, subCode and subTopicType are ints that stay 0 when not filled, while
 * topicType stays a string. NeighborsTopicActivityPresenter takes subCode as a String, so this int
 * must be converted before it is passed there.
 */
package com.belvabex.neighbours.main.topic.bean;

/**
 * 邻里圈的一个话题：标题、简介、图标与参与人数。
 */
public class NeighboursTopicBean {
    private String topicId;
    private String topicTitle;
    private String topicContent;
    private String topicIcon;
    private int topicNumber;
    private int subCode;
    private String topicType;
    private int subTopicType;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public int getTopicNumber() {
        return topicNumber;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getSubTopicType() {
        return subTopicType;
    }
}
