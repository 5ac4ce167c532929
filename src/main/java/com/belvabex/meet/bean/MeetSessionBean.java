/*
 * Session-selection state for a single day: the bookable time slots, the neighbouring dates for
 * moving left or right and whether moving left is allowed. MeetSessionResp.transform fills all of
 * it.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetSessionBean implements Serializable {


    private String placeDate;

    private List<MeetSessionItemBean> meetSessionTimeList;

    /**
     * leftDate and rightDate are computed from placeDate by Utils.reDoDate, with false for left
     * and true for right.
     */
    private String leftDate;

    private String rightDate;

    /**
     * Result of Utils.timeCurrentCompare on the start of the shown day.
     */
    private boolean canGoLeft;

    private String showDayStr;
    // 传递placeId
    private String placeId;

    public String getPlaceDate() {
        return placeDate;
    }

    public void setPlaceDate(String placeDate) {
        this.placeDate = placeDate;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
    }

    public String getRightDate() {
        return rightDate;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    public boolean isCanGoLeft() {
        return canGoLeft;
    }

    public void setCanGoLeft(boolean canGoLeft) {
        this.canGoLeft = canGoLeft;
    }

    public String getShowDayStr() {
        return showDayStr;
    }

    public void setShowDayStr(String showDayStr) {
        this.showDayStr = showDayStr;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<MeetSessionItemBean> getMeetSessionTimeList() {
        // A null list returns a fresh empty list that is not stored, so items added to it are
        // lost; use the setter to keep a list.
        List<MeetSessionItemBean> list = meetSessionTimeList;
        if (meetSessionTimeList == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setMeetSessionTimeList(List<MeetSessionItemBean> meetSessionTimeList) {
        this.meetSessionTimeList = meetSessionTimeList;
    }
}
