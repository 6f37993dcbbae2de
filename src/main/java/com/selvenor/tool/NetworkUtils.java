/*
 * Reports whether the active network is connected or available, both read from the
 * ConnectivityManager's active NetworkInfo.
 */
package com.selvenor.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting gives false here, while isAvailable may already give
        // true for it.
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network and it is available (it may still be connecting).
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The application context is used, so any Context passed in, an activity included, gives
        // the same service.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or there is no default network; both callers read null
        // as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
