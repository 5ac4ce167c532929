/*
 * Read-only holder for the ButlerService.queryTime response. Being Serializable, it can travel in
 * an Intent or Bundle. isOpenTime is a String, so compare it as text. A getter returns null for
 * any field that was never filled.
 */
package com.belvabex.butler.form.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上门时间：isOpenTime 为 "0" 时需选择时间；days 为可选日期，timeZero 为第一天的时段，timeNormal 为其余日期的时段。
 */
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
