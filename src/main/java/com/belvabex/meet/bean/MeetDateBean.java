/*
 * Holds one calendar cell. setDate derives the weekday, the zero-based month and a yyyy-MM-dd
 * string from a Date, while the availability and selection flags are set separately by callers.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeetDateBean implements Serializable {
    private Date date;
    private String dateStr;
    // 是否有场次
    private boolean havePlace;
    // 是否能可预约
    private boolean canReserve;
    // 是否是当前选中的状态
    private boolean isCheckDate;
    /**
     * dayOfWeek and month stay 0 until setDate is called.
     */
    private int dayOfWeek;
    private String formatDate;
    /**
     * Each bean keeps its own Calendar and formatter, and reuses them on every setDate call.
     */
    private Calendar cal = Calendar.getInstance();
    private int month;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Date getDate() {
        return date;
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Calendar.MONTH is zero-based,
     * so a January date stores 0 and a December date stores 11.
     */
    public void setDate(Date date) {
        this.date = date;
        cal.setTime(date);
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek < 1) {
            dayOfWeek = 1;
        }
        month = cal.get(Calendar.MONTH);
        if (date != null)
            formatDate = sdf.format(date);
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getFormatDate() {
        // Until setDate or setFormatDate runs, callers get "0" instead of null.
        return formatDate == null ? "0" : formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public boolean isHavePlace() {
        return havePlace;
    }

    public void setHavePlace(boolean havePlace) {
        this.havePlace = havePlace;
    }

    public boolean isCheckDate() {
        return isCheckDate;
    }

    public void setCheckDate(boolean checkDate) {
        isCheckDate = checkDate;
    }

}
