/*
 * Reads the screen width from display metrics and sets brightness on the activity's window only,
 * so the system setting never changes and the level holds while that window's attributes stand.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Screen size and the brightness of a screen's window.
 */
public class ScreenUtils {
    /**
     * Window brightness of night mode (0 to 1).
     */
    private static final float NIGHT_BRIGHTNESS = 0.1f;

    public static int getScreenWidth(Context context) {
        // Width in pixels as the context's resources report it.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the window brightness from a 0 to 255 level; -1 gives the window back the system
     * brightness.
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // -1 is checked before clamping, so only -1 restores the system level; other values are
        // clamped, e.g. 128 gives 128/255 ≈ 0.50, 300 gives 1.0 and -5 gives 0.
        lp.screenBrightness = brightness == -1
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Night mode dims the window; day mode gives it back the system brightness.
     */
    public static void setIsNight(boolean isNight, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Day mode also drops any level set by changeAppBrightness, since both write the same
        // attribute.
        lp.screenBrightness = isNight ? NIGHT_BRIGHTNESS : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
