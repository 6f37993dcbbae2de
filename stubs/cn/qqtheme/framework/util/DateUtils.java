// Replacement for AndroidPicker's cn.qqtheme.framework.util.DateUtils: zero padding and month lengths for the date wheels.
package cn.qqtheme.framework.util;

import java.util.Calendar;

public class DateUtils {

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /** Days in a month (1 to 12) of a year, leap years included. */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
