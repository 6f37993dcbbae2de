/*
 * Converts dp to pixels with the system display density, rounding the result: 10 dp at density
 * 2.75 gives 28 px.
 */
package com.welsafen.android.flying_lines.reader.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
