/*
 * Shows a short toast through the application context, so no activity is needed; the caller must
 * be on a thread with a Looper.
 */
package com.welsafen.android.flying_lines.reader.utils;

import android.widget.Toast;

import com.welsafen.android.flying_lines.base.MyApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
