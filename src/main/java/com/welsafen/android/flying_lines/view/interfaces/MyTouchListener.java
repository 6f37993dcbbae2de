/*
 * Callback contract with one method that receives a MotionEvent.
 */
package com.welsafen.android.flying_lines.view.interfaces;

import android.view.MotionEvent;

/**
 * 拦截touch事件
 */
public interface MyTouchListener {

    void onTouchEvent(MotionEvent event);

}
