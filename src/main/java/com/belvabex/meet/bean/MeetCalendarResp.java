/*
 * Groups calendar days into one response per year-month, keyed by the first seven characters of
 * each day's open date. parse collects the month keys in a first pass, then fills each month's
 * list in a second pass over all days.
 */
package com.belvabex.meet.bean;

import java.util.ArrayList;
import java.util.List;

public class MeetCalendarResp {

    private String yMonth;

    private List<MeetCalendarDay> dateList;

    public String getYMonth() {
        return yMonth;
    }

    public void setYMonth(String yMonth) {
        this.yMonth = yMonth;
    }

    public List<MeetCalendarDay> getDateList() {
        return dateList;
    }

    public void setDateList(List<MeetCalendarDay> dateList) {
        this.dateList = dateList;
    }

    // 按年月（yyyy-MM）分组
    public static List<MeetCalendarResp> parse(List<MeetCalendarDay> dayList) {
        // Null input gives null, while an empty list gives an empty result list.
        if (dayList == null)
            return null;
        List<String> yMonthList = new ArrayList<>();
        for (MeetCalendarDay meetCalendarDay : dayList) {
            // A day whose open date is null or shorter than seven characters throws here and is
            // skipped, so it creates no month of its own.
            try {
                String yearMonth = meetCalendarDay.getPlaceOpenDate().substring(0, 7);
                // Months keep the order in which they first appear; a yyyy-MM-dd date gives its
                // yyyy-MM prefix as the key.
                if (!yMonthList.contains(yearMonth))
                    yMonthList.add(yearMonth);
            } catch (Exception e) {
            }
        }
        List<MeetCalendarResp> respList = new ArrayList<>(yMonthList.size());
        // i always equals the index of the current month, so yMonthList.get(i) is the same key as
        // month.
        int i = 0;
        for (String month : yMonthList) {
            MeetCalendarResp resp = new MeetCalendarResp();
            resp.setYMonth(month);
            resp.setDateList(new ArrayList<>());
            for (MeetCalendarDay meetCalendarDay : dayList) {
                if (meetCalendarDay.getPlaceOpenDate() != null
                        && meetCalendarDay.getPlaceOpenDate().startsWith(yMonthList.get(i)))
                    resp.getDateList().add(meetCalendarDay);
            }
            respList.add(resp);
            i++;
        }
        return respList;
    }
}
