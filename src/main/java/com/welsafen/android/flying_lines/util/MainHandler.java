/*
 * Lazily creates one Handler bound to the main looper, using double-checked locking; work posted
 * to it runs on the UI thread whichever thread posts it.
 */
package com.welsafen.android.flying_lines.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the code that posts work to the UI thread.
 */
public class MainHandler extends Handler {
    /**
     * volatile makes the fully built instance visible to threads that skip the lock.
     */
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
