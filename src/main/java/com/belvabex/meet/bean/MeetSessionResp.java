/*
 * Server response for one day's sessions. transform turns the date string into display text,
 * neighbour dates and a flag for moving left, then copies the place id, the date and the slot list
 * into a MeetSessionBean.
 */
package com.belvabex.meet.bean;

import com.braberel.domain.Mapper;
import com.braberel.utils.Utils;

import java.util.List;

public class MeetSessionResp implements Mapper<MeetSessionBean> {

    private String dateStr;

    /**
     * Exposed through getScheduleList and setScheduleList rather than under its own name.
     */
    private List<MeetSessionItemBean> data;

    private String placeId;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<MeetSessionItemBean> getScheduleList() {
        return data;
    }

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.data = scheduleList;
    }

    @Override
    public MeetSessionBean transform() {
        MeetSessionBean meetSessionBean = new MeetSessionBean();
        // The display text is the month string and the week string from Utils, joined by one
        // space.
        meetSessionBean.setShowDayStr(String.format("%s %s", Utils.getMonthStr(this.dateStr), Utils.getWeekByStr(this.dateStr)));
        // The date is extended with " 00:00" so the comparison uses the start of that day.
        meetSessionBean.setCanGoLeft(Utils.timeCurrentCompare(String.format("%s %s", this.dateStr, "00:00")));
        meetSessionBean.setLeftDate(Utils.reDoDate(this.dateStr, false));
        meetSessionBean.setRightDate(Utils.reDoDate(this.dateStr, true));
        meetSessionBean.setPlaceId(placeId);
        meetSessionBean.setPlaceDate(dateStr);
        Utils.reDoDate("2016-01-01", false);
        // A null or empty slot list is left unset, and MeetSessionBean then hands out an empty
        // list.
        if (data != null && data.size() != 0) {
            meetSessionBean.setMeetSessionTimeList(this.data);
        }
        return meetSessionBean;
    }
}
