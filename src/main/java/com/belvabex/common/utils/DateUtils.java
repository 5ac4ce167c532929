/*
 * Converts between date strings, epoch milliseconds and SimpleDateFormat patterns, each call
 * building its own formatter in the default locale and time zone. Parsing methods print the
 * ParseException and fall back instead of throwing: isBehindToday to false, the timestamp methods
 * to the current time. Day-level comparisons and additions work by formatting or parsing with the
 * "yyyy-MM-dd" pattern, which drops the time of day.
 */
package com.belvabex.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间和日期格式化类
 */

public class DateUtils {

    public static SimpleDateFormat getFormat(String format) {
        return new SimpleDateFormat(format);
    }

    /**
     * Today is formatted and reparsed so both sides are midnight; a date equal to today gives
     * false, only a later day gives true, and an unparsable string also gives false.
     */
    public static boolean isBehindToday(String dateStr) {
        try {
            SimpleDateFormat simpleDate = getFormat("yyyy-MM-dd");
            String strToday = simpleDate.format(new Date());
            return simpleDate.parse(dateStr).getTime() > simpleDate.parse(strToday).getTime() ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getCurTimeLong() {
        long l = System.currentTimeMillis();

        return l;
    }

    /**
     * 按指定格式获取当前日期
     */
    public static String getCurDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        return sdf.format(new Date());
    }

    /**
     * 把毫秒转化成日期
     *
     * @param milliSecond 毫秒数
     * @param format      格式化对象
     */
    public static String getDateToString(long milliSecond, String format) {

        Date date = new Date(milliSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /*
     * 时间转时间戳
	 */
    public static long getStringToDate(String time, String parsePatterns) {
        SimpleDateFormat sdf = new SimpleDateFormat(parsePatterns);
        // Starts as the current time, so a string that fails to parse yields now rather than an
        // error.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 把所给的日期加一天，转为时间戳
     */
    public static long getAddStringToDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = new Date();
        try {
            strtodate = formatter.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(strtodate);
            // The Calendar add rolls over month and year, so the last day of a month becomes the
            // first of the next; the result is midnight of that next day.
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing failed, so this returns the current time, not a shifted date.
        return strtodate.getTime();
    }

    /*
     * 时间转时间戳
     */
    public static long getStringToDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = new Date();
        try {
            strtodate = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Midnight of the parsed day in the default time zone, or the current time if the string
        // did not parse.
        return strtodate.getTime();
    }

}
