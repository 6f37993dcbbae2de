/*
 * Keeps the application context in a static field for the library to read, and builds image URLs
 * that ask the image host for a given size.
 */
package com.selvenor.app;

import android.content.Context;
import android.text.TextUtils;

/**
 * Application-wide state of the library, set by the app's Application.onCreate.
 */
public class BaseApplication {
    private static Context sContext;

    private BaseApplication() {
    }

    /**
     * @param context the application (its application context is kept)
     * @param debug   the app's debug switch; nothing in this library depends on it
     */
    public static void init(Context context, boolean debug) {
        // The application context is kept instead of the given one, so the static field never
        // holds an activity or service that may be destroyed.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        // Null until init has run.
        return sContext;
    }

    /**
     * The image URL asking the image host for a copy of width x height pixels: the sizes are
     * added as the query parameters width and height. An empty path is returned as it is.
     */
    public static String getImgUrl(int width, int height, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // Example: "a.jpg" with 100 x 50 gives "a.jpg?width=100&height=50"; "a.jpg?v=2" gives
        // "a.jpg?v=2&width=100&height=50", since an existing query is extended with "&".
        return path + (path.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
