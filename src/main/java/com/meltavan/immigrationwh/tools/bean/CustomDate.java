/*
 * Holds a date as plain year, 1-based month and day ints, and corrects a day that falls outside
 * its month by one month step. The three-argument constructor picks the month length (31, 30, or
 * 28/29 by the Gregorian leap rule). It carries overflow into the next month or borrows from the
 * previous one via CalendarUtils.getDaysInMonth, then wraps the month into the year. Only one step
 * is corrected, so (2024, 1, 70) gives 2024-2-39. toString gives an unpadded y-m-d string, which
 * getLongDate hands to CommonUtils.dateToLong.
 */
package com.meltavan.immigrationwh.tools.bean;

import com.meltavan.immigrationwh.tools.utils.CalendarUtils;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/*
 * 指定时间的日历对象
 * */


public class CustomDate implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;
    /**
     * Neither constructor sets week, so it stays 0 until setWeek is called.
     */
    public int week;

    /*
     * 当前日期的构造器
     * */
    public CustomDate() {
        year = CalendarUtils.getCurrentYear();
        month = CalendarUtils.getCurrentMonth();
        day = CalendarUtils.getCurrentDay();
    }

    public int getDay() {
        return day;
    }

    public Long getLongDate() {
        // The string has no zero padding, e.g. 2024-3-5, so the result depends on what
        // CommonUtils.dateToLong accepts.
        return CommonUtils.dateToLong(this.toString());
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }
    /*
     * 指定某年某月某日的构造器
     * */

    public CustomDate(int year, int month, int day) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:

                // For example, (2024, 12, 32) makes day 1 and month 13, and the wrap below turns
                // that into 2025-1-1.
                if (day > 31) {
                    day -= 31;
                    month++;
                } else if (day < 1) {
                    // A day below 1 borrows: the month steps back first, then that month's length
                    // from CalendarUtils is added to day.
                    month--;
                    day += CalendarUtils.getDaysInMonth(year, month);
                }
                break;
            case 2:
                // Gregorian rule: 2024 and 2000 are leap years, 1900 is not. For example, (2024,
                // 2, 30) becomes 2024-3-1.
                boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
                if (isLeapYear) {
                    if (day > 29) {
                        day -= 29;
                        month++;
                    } else if (day < 1) {
                        month--;
                        day += CalendarUtils.getDaysInMonth(year, month);
                    }
                } else {
                    if (day > 28) {
                        day -= 28;
                        month++;
                    } else if (day < 1) {
                        month--;
                        day += CalendarUtils.getDaysInMonth(year, month);
                    }
                }
                break;
            default:
                if (day > 30) {
                    day -= 30;
                    month++;
                } else if (day < 1) {
                    month--;
                    day += CalendarUtils.getDaysInMonth(year, month);
                }
                break;
        }

        if (month > 12) {
            year++;
            month -= 12;
        } else if (month < 1) {
            year--;
            month += 12;
        }

        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate makeFromLong(Long time) {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1; the fields come from the default time zone
        // of Calendar.getInstance.
        return new CustomDate(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Compares year, month and day only and ignores week; a null argument throws
     * NullPointerException.
     */
    public static boolean match(CustomDate customDate, CustomDate oCustomDate) {
        return customDate.year == oCustomDate.year
                && customDate.month == oCustomDate.month
                && customDate.day == oCustomDate.day;
    }

    public static CustomDate modifiDayForObject(CustomDate customDate, int day) {
        // The new day goes through the normalising constructor, so a 2024-1 date given day 32
        // yields 2024-2-1.
        return new CustomDate(customDate.year, customDate.month, day);
    }

    public String toMonthDayString() {
        // For example, month 3 and day 5 give 3月5日.
        return month + "月" + day + "日";
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
