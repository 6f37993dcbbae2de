/*
 * Formats epoch milliseconds in the device's default locale and time zone. A new formatter is
 * built on each call, so no SimpleDateFormat is shared between threads.
 */
package com.welsafen.android.flying_lines.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "HH:mm".
     */
    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
