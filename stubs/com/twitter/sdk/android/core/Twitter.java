// Stand-in for Twitter Kit (com.twitter.sdk.android.core): nothing to set up, sharing goes through the system share sheet.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    /**
     * Does nothing here, unlike Twitter Kit, which sets up its shared Twitter instance at this
     * call.
     */
    public static void initialize(Context context) {
    }
}
