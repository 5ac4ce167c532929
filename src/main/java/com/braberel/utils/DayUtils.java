package com.braberel.utils;

/**
 * The date helpers of com.belvabex.common.utils.DayUtils under this package's name
 * (getBirthdayEntime, compareCalendar come from there), plus the cutting of a date string.
 */
public class DayUtils extends com.belvabex.common.utils.DayUtils {

    /**
     * The characters start (inclusive) to end (exclusive) of a "yyyy-MM-dd HH:mm:ss" string, e.g.
     * 0-4 the year, 5-10 month and day, 11-16 the time; a string too short gives what it has of
     * that range, a null one "".
     */
    public static String getWantString(String time, int start, int end) {
        if (time == null || start >= time.length()) {
            return "";
        }
        return time.substring(start, Math.min(end, time.length()));
    }
}
