/*
 * Serializable holder for one meeting session slot. It carries times, date, price, duration and
 * enterprise name as strings, plus reserve and check flags. Only check can be changed after
 * deserialisation.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

public class MeetSessionItemBean implements Serializable {
    private String begin;
    /**
     * The only field with a setter, so callers can toggle the slot's selection locally.
     */
    private boolean check;
    private String date;
    private String end;
    private String enterpriseName;
    /**
     * Read-only. It comes from the response and has no setter.
     */
    private boolean reserve;
    private String scheduleId;
    private String schedulePrice;
    private String sessionDurationTime;
    private String strDateTime;

    public String getBegin() {
        return begin;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public String getEnd() {
        return end;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public boolean isReserve() {
        return reserve;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getSchedulePrice() {
        return schedulePrice;
    }

    public String getSessionDurationTime() {
        return sessionDurationTime;
    }

    public String getStrDateTime() {
        return strDateTime;
    }
}
