/*
 * Lets a reader control report whether a touch event falls on it.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.MotionEvent;

public interface ReadClickCheckListener {
    public boolean isClickView(MotionEvent event);
}
