/*
 * Pairs a month label with the date cells of that month.
 */
package com.belvabex.meet.bean;

import java.util.ArrayList;
import java.util.List;

public class MeetMonthDate {
    private List<MeetDateBean> meetDateBeenList;
    private String monthOfYear;

    public List<MeetDateBean> getMeetDateBeenList() {
        return meetDateBeenList;
    }

    public void setMeetDateBeenList(List<MeetDateBean> meetDateBeenList) {
        // Copies the given list into a new one, so later changes to the caller's list do not show
        // here; a null argument makes addAll throw NullPointerException.
        this.meetDateBeenList = new ArrayList<>();
        this.meetDateBeenList.addAll(meetDateBeenList);
    }

    public String getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }
}
