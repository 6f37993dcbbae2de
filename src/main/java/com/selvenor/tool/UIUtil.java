/*
 * Converts dp to pixels and reads the screen size from the resources' display metrics.
 */
package com.selvenor.tool;

import android.content.Context;

/**
 * Screen sizes and dp conversion.
 */
public class UIUtil {
    private UIUtil() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px; adding 0.5 before the cast
        // truncates rounds positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // In pixels, for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
