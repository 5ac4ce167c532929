/*
 * Available days, two lists of time slots (timeNormal and timeZero) and isOpenTime as text; the
 * getters return the stored lists, which stay null when absent.
 */
package com.braberel.domain.resp;

import java.io.Serializable;
import java.util.List;

public class QueryTimeResp implements Serializable {
    private List<String> days;
    private String isOpenTime;
    private List<String> timeNormal;
    private List<String> timeZero;

    public List<String> getDays() {
        return days;
    }

    public String getIsOpenTime() {
        return isOpenTime;
    }

    public List<String> getTimeNormal() {
        return timeNormal;
    }

    public List<String> getTimeZero() {
        return timeZero;
    }
}
