/*
 * All six fields are strings, fansCount included, so a count must be parsed and onJoin compared by
 * string equality. With no setters, the values stay null until they are filled from outside.
 */
package com.belvabex.neighbours.main.group;

/**
 * 邻里圈的一个社团：名称、简介、图标、成员数，onJoin 为 "0" 未加入、"1" 已加入，其他为审核中。
 */
public class NeighboursGroupBean {
    private String neighborClubId;
    private String neighborClubName;
    private String neighborClubIcon;
    private String introduce;
    private String fansCount;
    private String onJoin;

    public String getNeighborClubId() {
        return neighborClubId;
    }

    public String getNeighborClubName() {
        return neighborClubName;
    }

    public String getNeighborClubIcon() {
        return neighborClubIcon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getOnJoin() {
        return onJoin;
    }
}
