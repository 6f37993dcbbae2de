/*
 * Reads device and app-version facts from the framework for requests, feedback and settings.
 * getDeviceInfo joins the build constants, getSystemVersion and getVersionName into one
 * semicolon-separated line. Both version getters go through getPackageInfo, which looks up this
 * app's own package and returns null when it is not found. openAppSetting hands the user off to
 * the system settings screen for this package.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device and the installed app version, as reported to the server.
 */
public class DeviceUtils {

    /**
     * One line describing the device for the request headers and feedback: brand, model, Android
     * version, app version and screen size in pixels (of the activity when one is given).
     */
    public static String getDeviceInfo(Context context, Activity activity) {
        // The activity's resources are used when one is given, else the context's; the result
        // looks like "Brand;Model;Android <release>;<versionName>;1080x2400".
        DisplayMetrics dm = (activity != null ? activity : context).getResources().getDisplayMetrics();
        return Build.BRAND + ";" + Build.MODEL + ";Android " + getSystemVersion() + ";"
                + getVersionName(context) + ";" + dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 stands for package info that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic PackageInfo only, which already carries the version code
            // and name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the system settings page of this app (notifications, permissions).
     */
    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context such as the application start the screen; without
        // it the framework refuses the start from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
