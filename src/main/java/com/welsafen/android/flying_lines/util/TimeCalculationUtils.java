/*
 * Builds selectable date and time lists for a picker: callers set an inclusive start and end date,
 * and getDates walks year, month and day to produce "year-month-day" strings. The shared lists
 * years, months and days are rebuilt in that order, because each month list depends on the current
 * year and each day list on the current year and month. The static helpers shift a date string by
 * whole days or a time string by minutes, and getTimes lists clock times between two bounds at a
 * fixed minute step. Parse failures in getDiffDate yield an empty string, which makes
 * setDateRangeEnd leave the range unchanged.
 */
package com.welsafen.android.flying_lines.util;

import cn.qqtheme.framework.util.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择&时间选择
 */
public class TimeCalculationUtils {

    /**
     * dateMode is compared against NONE before any range change, and setting a range while it is
     * NONE throws IllegalArgumentException.
     */
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;

    /**
     * Working lists that initYearData, changeMonthData and changeDayData clear and refill; their
     * contents are only meaningful right after the matching call.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    private int dateMode = YEAR_MONTH_DAY;//日期模式.

    /**
     * The default range these fields give is used if no setter is called before getDates.
     */
    private int startYear = 2018;
    private int startMonth = 11;
    private int startDay = 15;
    private int endYear = 2019;
    private int endMonth = 1;
    private int endDay = 20;

    /**
     * 获取指定日期偏移给定天数后的日期
     */
    public static String getDiffDate(String date, String day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date day1 = null;
        try {
            // The input must be in yyyy-MM-dd form; if it does not parse, the method returns "".
            day1 = sdf.parse(date);
            // A non-numeric day string throws NumberFormatException, which this catch does not
            // handle; negative values move the date backwards.
            day1 = addDate(day1, Integer.valueOf(day));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return sdf.format(day1);
    }

    private static Date addDate(Date date, long day) {
        long time = date.getTime(); // 返回此 Date 的以毫秒为单位的时间值
        // The day count is a long, so the product of days and milliseconds per day cannot overflow
        // int arithmetic; each day adds a fixed 86,400,000 ms.
        day = day * 24 * 60 * 60 * 1000; // 毫秒数
        time += day; // 相加得到新的毫秒数
        return new Date(time);
    }

    /**
     * 获取指定时间之后的日期
     */
    public static String getDiffTime(String date, int min) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The text is parsed with the yyyy-MM-dd HH:mm:ss pattern in the default locale, min
        // minutes are added in milliseconds, and the result is formatted back with the same
        // pattern.
        String date1 = TimeUtils.millis2String(TimeUtils.string2Millis(date, format) + min * 60 * 1000, format);
        return date1;
    }

    /**
     * 设置开始日期
     *
     * @param startYear
     * @param startMonth
     * @param startDay
     */
    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        } else {
            this.startYear = startYear;
            this.startMonth = startMonth;
            this.startDay = startDay;
            // The year list is rebuilt at once, and month and day lists follow later when getDates
            // runs.
            initYearData();
        }
    }

    /**
     * 设置结束日期
     *
     * @param endYear
     * @param endMonth
     * @param endDay
     */
    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        } else {
            this.endYear = endYear;
            this.endMonth = endMonth;
            this.endDay = endDay;
            initYearData();
        }
    }

    /**
     * 设置开始日期
     *
     * @param str "2018-10-01"
     */
    public void setDateRangeStart(String str) {
        // Empty input is ignored and null throws; a string without exactly three dash-separated
        // parts leaves the start unchanged but still rebuilds years.
        if (str.isEmpty()) {
            return;
        }
        String[] date = str.split("-");

        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        } else {
            if (date.length == 3) {
                this.startYear = Integer.valueOf(date[0]);
                this.startMonth = Integer.valueOf(date[1]);
                this.startDay = Integer.valueOf(date[2]);
            }
            initYearData();
        }
    }

    /**
     * 设置结束日期（指定日期偏移给定天数）
     *
     * @param str "2018-10-01"
     */
    public void setDateRangeEnd(String str, String day) {
        // The end date becomes str shifted by day days, so passing "0" uses str itself; a parse
        // failure returns "", and the early return below then keeps the old end.
        str = getDiffDate(str, day);

        if (str.isEmpty()) {
            return;
        }
        String[] date = str.split("-");

        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        } else {
            if (date.length == 3) {
                this.endYear = Integer.valueOf(date[0]);
                this.endMonth = Integer.valueOf(date[1]);
                this.endDay = Integer.valueOf(date[2]);
            }
            initYearData();
        }
    }

    private void initYearData() {
        years.clear();
        // Years run ascending when start is before end and descending when start is after it; for
        // example, start 5 and end 3 gives "5", "4", "3".
        if (startYear == endYear) {
            years.add(String.valueOf(startYear));
        } else if (startYear < endYear) {
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
        } else {
            for (int i = startYear; i >= endYear; i--) {
                years.add(String.valueOf(i));
            }
        }
    }

    private void changeMonthData(int wheelYears) {
        months.clear();
        // Both bound months must be within 1–12 or this throws, even for intermediate years.
        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw new IllegalArgumentException("Month out of range [1-12]");
        }
        if (startYear == endYear) {
            if (startMonth > endMonth) {
                for (int i = endMonth; i >= startMonth; i--) {
                    months.add(DateUtils.fillZero(i));
                }
            } else {
                for (int i = startMonth; i <= endMonth; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            }
        } else {
            // Across several years, the start year runs from startMonth to 12, the end year from 1
            // to endMonth, and every year in between has all twelve months.
            if (wheelYears == startYear) {
                for (int i = startMonth; i <= 12; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            } else if (wheelYears == endYear) {
                for (int i = 1; i <= endMonth; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            }
        }
    }

    private void changeDayData(int wheelYears, int wheelMonths) {
        // The month's real length caps the open-ended cases, so a start on day 15 in a 30-day
        // month yields 16 days, from 15 to 30.
        int maxDays = DateUtils.calculateDaysInMonth(wheelYears, wheelMonths);
        days.clear();
        // When the month is both the first and the last of the range, only startDay to endDay is
        // listed.
        if (wheelYears == startYear && wheelMonths == startMonth && wheelYears == endYear && wheelMonths == endMonth) {
            for (int i = startDay; i <= endDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
        } else if (wheelYears == startYear && wheelMonths == startMonth) {
            for (int i = startDay; i <= maxDays; i++) {
                days.add(DateUtils.fillZero(i));
            }
        } else if (wheelYears == endYear && wheelMonths == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 1; i <= maxDays; i++) {
                days.add(DateUtils.fillZero(i));
            }
        }
    }


    /**
     * 获取初始化选择的时间.
     *
     * @return yyyy-MM-dd
     */
    public List<String> getDates() {
        List<String> list = new ArrayList<>();
        // The order matters: years are rebuilt first, months are rebuilt per year, and days are
        // rebuilt per year and month just before each inner loop, because all three lists are
        // shared fields.
        initYearData();
        for (String year : years) {
            changeMonthData(Integer.valueOf(year));
            for (String month : months) {
                // Month strings are parsed back to int here, so whatever DateUtils.fillZero
                // produces must stay numeric.
                changeDayData(Integer.valueOf(year), Integer.valueOf(month));
                for (String day : days) {
                    String date = year + "-" + month + "-" + day;
                    list.add(date);

                }
            }
        }
        return list;
    }

    /**
     * A new formatter is built on each call in the default locale.
     */
    private DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Lists clock times from startTime to endTime inclusive, both in HH:mm:ss, stepping k minutes;
     * for example, a one-hour span with k = 30 gives three entries. An end before the start gives
     * an empty list.
     */
    public List<String> getTimes(String startTime, String endTime, long k) {
        List<String> list = new ArrayList<>();
        long startTimeMillis = TimeUtils.string2Millis(startTime, getDateFormat("HH:mm:ss"));
        long endTimeMillis = TimeUtils.string2Millis(endTime, getDateFormat("HH:mm:ss"));
        // k must be positive: with zero or a negative step and a start not after the end, this
        // loop never ends.
        while (startTimeMillis <= endTimeMillis) {
            String time = TimeUtils.millis2String(startTimeMillis, getDateFormat("HH:mm:ss"));
            list.add(time);
            startTimeMillis = startTimeMillis + k * 60 * 1000;//步长k分钟
        }
        return list;
    }
}
