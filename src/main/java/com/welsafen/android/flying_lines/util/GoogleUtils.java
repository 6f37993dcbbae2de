/*
 * Sends the user to the app's Play listing, built from the running package name, preferring the
 * Play Store app and falling back to the web page.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Google Play links of the app.
 */
public class GoogleUtils {

    /**
     * Opens the app's page in the Play Store app, or in the browser when the store is missing.
     */
    public static void jumpToGooglePlay(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Tying the intent to the Play Store package keeps other market handlers from taking it.
        // When the store cannot resolve it, the https link is used instead and a browser opens it.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
