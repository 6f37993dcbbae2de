/*
 * Shows a toast through the application context from MyApplication, so callers need no Activity at
 * hand.
 */
package com.welsafen.android.flying_lines.widget.popup;

import android.widget.Toast;

import com.welsafen.android.flying_lines.base.MyApplication;

/**
 * Toast shown through the application context.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /** @param seconds how long to show it: under 3 is Toast.LENGTH_SHORT, otherwise LENGTH_LONG */
    public static void show(String msg, int seconds) {
        Toast.makeText(MyApplication.getContext(), msg, seconds < 3 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
