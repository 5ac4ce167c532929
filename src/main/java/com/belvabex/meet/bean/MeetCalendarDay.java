/*
 * Serializable holder for one calendar day of meeting places: an int hasPlace flag and the open
 * date as a string.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

public class MeetCalendarDay implements Serializable {
    private int hasPlace;
    private String placeOpenDate;

    public int getHasPlace() {
        return hasPlace;
    }

    public String getPlaceOpenDate() {
        return placeOpenDate;
    }
}
