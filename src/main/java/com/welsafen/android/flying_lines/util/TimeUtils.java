/*
 * Turns epoch-millisecond times into display text: a day string, a relative "how long ago" phrase,
 * a clock time with AM/PM, and a countdown. friendlyTime(String) parses the text and hands off to
 * friendlyTime(long), which falls back to millis2String for anything 30 days old or more. APM
 * compares the day string of the time with that of now to decide whether to show the date.
 */
package com.welsafen.android.flying_lines.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatting of the epoch-millisecond times the server sends.
 */
public class TimeUtils {
    /**
     * Unit spans in milliseconds; the L suffix makes every product below long arithmetic, so 30 *
     * DAY (2,592,000,000) does not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The day of the time as "yyyy-MM-dd" (screens also use it as a once-a-day key).
     */
    public static String millis2String(long millis) {
        // A fresh formatter per call means no SimpleDateFormat, which is not thread-safe, is ever
        // shared between callers.
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        // DateFormat.format(Object) takes the boxed long as a Number of epoch milliseconds.
        return format.format(millis);
    }

    /**
     * The time of the text in the given format, or -1 when the text does not match it.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            // Only ParseException maps to -1; a null text is not caught here.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * How long ago the time (epoch milliseconds as text) was: "Just now", "5 minutes ago",
     * "3 hours ago", "2 days ago", then the date "yyyy-MM-dd"; text that is no number comes back
     * unchanged.
     */
    public static String friendlyTime(String millisText) {
        try {
            // trim lets surrounding spaces through, so " 1700000000000 " still parses; a null text
            // throws NullPointerException, which is not caught.
            return friendlyTime(Long.parseLong(millisText.trim()));
        } catch (NumberFormatException e) {
            return millisText;
        }
    }

    public static String friendlyTime(long millis) {
        // A time in the future gives a negative span, which is below MINUTE and so reads "Just
        // now".
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) return "Just now";
        // Integer division rounds down: a span of 119,999 ms is 1 minute, giving "1 minute ago".
        if (span < HOUR) return plural(span / MINUTE, "minute") + " ago";
        if (span < DAY) return plural(span / HOUR, "hour") + " ago";
        if (span < 30 * DAY) return plural(span / DAY, "day") + " ago";
        return millis2String(millis);
    }

    private static String plural(long n, String unit) {
        // Only exactly 1 drops the "s"; the thresholds above keep n at least 1.
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    /**
     * The clock time with AM/PM, e.g. "09:05 PM", preceded by the date when it is not today.
     */
    public static String APM(long millis) {
        String day = millis2String(millis);
        // Locale.ENGLISH keeps the marker as AM/PM whatever the device language; hh is the 12-hour
        // clock, so 21:05 prints as "09:05 PM".
        String time = millis2String(millis, new SimpleDateFormat("hh:mm a", Locale.ENGLISH));
        // "Today" is decided by comparing default-locale day strings, so it follows the device
        // time zone.
        return day.equals(millis2String(System.currentTimeMillis())) ? time : day + " " + time;
    }

    /**
     * A remaining time in milliseconds as "HH:mm:ss", preceded by "Nd " when a day or more is left.
     */
    public static String getUntilFinishedTime(int millis) {
        // Negative input is clamped to zero, and the division drops leftover milliseconds, so
        // 1,999 ms shows "00:00:01".
        long s = Math.max(millis, 0) / 1000L;
        // Hours wrap at 24 because whole days move into the prefix: 90,061,000 ms is 90,061 s,
        // giving "1d 01:01:01".
        String hms = String.format(Locale.ENGLISH, "%02d:%02d:%02d", (s / 3600) % 24, (s / 60) % 60, s % 60);
        return s >= 86400 ? (s / 86400) + "d " + hms : hms;
    }
}
