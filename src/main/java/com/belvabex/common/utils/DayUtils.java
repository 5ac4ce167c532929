/*
 * Backs date pickers with values taken once from a Calendar snapshot when the class loads: year,
 * 1-based month, day, hour and minute are static finals and do not change while the process lives.
 * getMaxMonth and getMaxDay cap choices at that snapshot, using the big and little month lists and
 * the leap-year test. getNeighbourMonth and getNeighbourDay together give the date three days
 * after the snapshot, and getNeighbourEntime turns that into a "yyyy-MM-dd HH:00" string, moving
 * to the next year when the current-year moment has passed. The remaining helpers parse, compare
 * and format Calendars with fixed patterns.
 */
package com.belvabex.common.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayUtils {

    /**
     * 获取该年可选的最大月份
     */
    public static int getMaxMonth(int year) {
        // Earlier years allow all twelve months; the snapshot year, and any later year, allow only
        // up to the snapshot month.
        int mon;
        if (year < DayUtils.year) {
            mon = 12;
        } else {
            mon = month;
        }
        return mon;
    }

    /**
     * 获取某年某月可选的最大天数
     */
    public static int getMaxDay(int year, int mon) {
        int day;
        // In the snapshot month the cap is today's day; any other month uses its full length from
        // getDay.
        if (year == DayUtils.year && mon == month) {
            day = DayUtils.day;
        } else {
            day = getDay(year, mon + "");
        }
        return day;
    }


    /**
     * The month is matched as text without a leading zero; any string in neither list, "02"
     * included, is treated as February. Same result as getTheMonthDay.
     */
    public static int getDay(int year, String month) {
        int day = 28;
        if (list_big.contains(month)) {
            day = 31;
        } else if (list_little.contains(month)) {
            day = 30;
        } else {
            // Example: year 2000 gives 29 and 1900 gives 28, per the leap-year rule in yearStyle.
            if (DayUtils.yearStyle(year)) {
                day = 29;
            } else {
                day = 28;
            }
        }
        return day;
    }

    /**
     * 获取当月的天数
     */
    public static int getTheMonthDay(int year, String month) {
        int day = 28;
        if (DayUtils.list_big.contains(month)) {
            day = 31;
        } else if (DayUtils.list_little.contains(month)) {
            day = 30;
        } else {
            if (DayUtils.yearStyle(year)) {
                day = 29;
            } else {
                day = 28;
            }
        }
        return day;
    }


    public static int getNeighbourMonth() {
        int month = 0;
        // Moves to the next month when fewer than three days remain, e.g. day 30 of a 31-day month
        // (31 - 30 = 1). Only this branch wraps 12 to 1, since December is in the big list and no
        // little month is December.
        if (list_big.contains(DayUtils.month + "")) {
            if ((31 - day) < 3) {
                if (DayUtils.month == 12) {
                    month = 1;
                } else {
                    month = DayUtils.month + 1;
                }
            } else {
                month = DayUtils.month;
            }

        } else if (list_little.contains(DayUtils.month + "")) {
            if ((30 - day) < 3) {
                month = DayUtils.month + 1;
            } else {
                month = DayUtils.month;
            }
        } else if (DayUtils.yearStyle() && ((29 - day) < 3)) {
            month = DayUtils.month + 1;
        } else if (!DayUtils.yearStyle() && ((28 - day) < 3)) {
            month = DayUtils.month + 1;
        } else {
            month = DayUtils.month;
        }
        return month;
    }


    /**
     * Pairs with getNeighbourMonth: day 30 of a 31-day month gives 3 - 1 = 2, the second of the
     * next month; day 28 gives 31 because the three-day gap is not below three; day 10 gives 13.
     */
    public static int getNeighbourDay() {
        int day = 0;
        if (DayUtils.list_big.contains(DayUtils.month + "")) {
            if ((31 - DayUtils.day) < 3) {
                day = 3 - (31 - DayUtils.day);
            } else {
                day = DayUtils.day + 3;
            }
        } else if (DayUtils.list_little.contains(DayUtils.month + "")) {
            if ((30 - DayUtils.day) < 3) {
                day = 3 - (30 - DayUtils.day);
            } else {
                day = DayUtils.day + 3;
            }
        } else if (DayUtils.yearStyle() && ((29 - DayUtils.day) < 3)) {
            day = 3 - (29 - DayUtils.day);
        } else if (!DayUtils.yearStyle() && ((28 - DayUtils.day) < 3)) {
            day = 3 - (28 - DayUtils.day);
        } else {
            day = DayUtils.day + 3;
        }
        return day;
    }


    public static String getNeighbourEntime(int month, int day, int hour) {
        String entime;
        DecimalFormat df = new DecimalFormat("00");
        entime = DayUtils.year + "-" + df.format(month) + "-" + df.format(day) + " " + df.format(hour) + ":00";
        // Only the snapshot year is tried first. Example: on the 30th of December the neighbour
        // date is January 2, which in the current year is already past, so the following year is
        // used.
        if (!DayUtils.timeCurrentCompare(entime)) {
            entime = (DayUtils.year + 1) + "-" + df.format(month) + "-" + df.format(day) + " " + df.format(hour) + ":00";
        } else {
            entime = DayUtils.year + "-" + df.format(month) + "-" + df.format(day) + " " + df.format(hour) + ":00";
        }
        return entime;
    }

    public static String getTime(int Year, int month, int day, int hour, int minute) {
        String entime;
        DecimalFormat df = new DecimalFormat("00");
        // DecimalFormat("00") pads to two digits, so month 5 becomes "05"; the year is written as
        // given, without padding.
        entime = Year + "-" + df.format(month) + "-" + df.format(day) + " " + df.format(hour) + ":" + df.format(minute);
        return entime;
    }

    public static String getBirthdayEntime(int Year, int month, int day) {
        String entime;
        DecimalFormat df = new DecimalFormat("00");
        entime = Year + "-" + df.format(month) + "-" + df.format(day);
        return entime;
    }

    public static int getNeighbourHour() {
        int hour;
        hour = DayUtils.hour;
        return hour;
    }


    public static int getNeighbourYear() {
        int year = DayUtils.year;
        return year;
    }


    /**
     * Months with 31 days as unpadded strings; the matching List views are what the lookups test.
     */
    public static String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    public static final List<String> list_big = Arrays.asList(months_big);

    public static String[] months_little = new String[]{"4", "6", "9", "11"};
    public static final List<String> list_little = Arrays.asList(months_little);

    /**
     * Read once at class load; every snapshot field below is taken from this instance.
     */
    public static Calendar calendar = Calendar.getInstance();

    public static final int year = calendar.get(Calendar.YEAR);
    public static final int month = calendar.get(Calendar.MONTH) + 1;
    public static final int day = calendar.get(Calendar.DAY_OF_MONTH);
    public static final int hour = calendar.get(Calendar.HOUR_OF_DAY);
    public static final int minute = calendar.get(Calendar.MINUTE);


    /**
     * Mutable defaults not set from the snapshot, unlike the fields around them.
     */
    public static int setYear = 2006;
    public static int setMonth = 1;
    public static int setDay = 1;


    /**
     * Same hour and minute as the snapshot fields above, read from the same Calendar.
     */
    public static final int seHhour = calendar.get(Calendar.HOUR_OF_DAY);
    public static final int seMminute = calendar.get(Calendar.MINUTE);

    public static boolean yearStyle() {
        // Gregorian leap-year rule applied to the snapshot year: divisible by 4 but not by 100, or
        // divisible by 400.
        boolean year = (DayUtils.year % 4 == 0 && DayUtils.year % 100 != 0) || (DayUtils.year % 400 == 0);
        return year;
    }

    public static boolean yearStyle(int years) {
        boolean year = (years % 4 == 0 && years % 100 != 0) || (years % 400 == 0);
        return year;
    }


    /**
     * Expects "yyyy-MM-dd HH:mm"; if parsing fails the Calendar keeps the current time.
     */
    public static Calendar stringToCalendar(String strDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = formatter.parse(strDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String getcurrentYear() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Compares year, then month, then day of month, ignoring the time of day: 1 when c1 is the
     * later day, 2 when it is earlier, 0 for the same day.
     */
    public static int compareCalendar(Calendar c1, Calendar c2) {
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            return 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            return 2;
        } else if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
            return 1;
        } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
            return 2;
        } else if (c1.get(Calendar.DATE) > c2.get(Calendar.DATE)) {
            return 1;
        } else if (c1.get(Calendar.DATE) < c2.get(Calendar.DATE)) {
            return 2;
        }
        return 0;
    }


    public static int getCurrentMonthDay(String strDate) {
        Calendar calendar = stringToCalendar(strDate);
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field and wraps inside the month, so going back one from the
        // 1st lands on the last day, e.g. 29 for a leap-year February.
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public static boolean timeCurrentCompare(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateSelect = null;
        Calendar calendarSelect = Calendar.getInstance();
        try {
            dateSelect = formatter.parse(str);
            calendarSelect.setTime(dateSelect);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True when the parsed moment is now or later, false when it is in the past.
        if (calendarSelect.getTime().compareTo(new Date()) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据指定时间获取未来三十天
     */
    public static String[] getNextMonthArray(long date) {
        // Kept as a one-element array holding an empty string so the catch path and the normal
        // path both return a non-null array.
        String[] mDate = new String[]{""};
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            mDate = new String[30];
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            mDate[0] = format.format(calendar.getTime());
            // Index 0 is the given day and index 29 is 29 days later; add carries across month and
            // year ends.
            for (int i = 1; i < 30; i++) {
                calendar.add(Calendar.DATE, 1);
                mDate[i] = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            return new String[]{""};
        }
        return mDate;
    }
}
