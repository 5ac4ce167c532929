/*
 * Holds three Label lists behind getters only; none is initialised here, so any of them may be
 * null.
 */
package com.belvabex.neighbours.main.publish.entity;

import java.util.List;

/**
 * 发帖标签的三组：话题、工作室、社团。
 */
public class NeighbourLabel {
    private List<Label> topicList;
    private List<Label> workroomList;
    private List<Label> groupList;

    public List<Label> getTopicList() {
        return topicList;
    }

    public List<Label> getWorkroomList() {
        return workroomList;
    }

    public List<Label> getGroupList() {
        return groupList;
    }
}
