/*
 * Checks app state in two ways: the ActivityManager's list of running processes for a process
 * name, and AppManager's record of open activities for a class.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.welsafen.android.flying_lines.base.AppManager;

import java.util.List;

/**
 * Whether the app's process and its main screen are running (a screen opened from a
 * notification needs the main screen behind it).
 */
public class ServiceHelper {

    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The list can be null, which reads as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Names must match exactly; a secondary process named pkg:name does not match pkg.
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether an activity of the class is open in the app.
     */
    public static boolean isExsitMianActivity(Activity activity, Class<?> cls) {
        // The answer comes from AppManager's own record of activities.
        return AppManager.getAppManager().findActivity(cls);
    }
}
