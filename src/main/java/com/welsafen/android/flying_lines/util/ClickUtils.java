package com.welsafen.android.flying_lines.util;

import android.view.View;

public class ClickUtils {
    private static int spaceTime = 1000;
    /**
     * Shared by both isNoFastClick overloads, so a click checked through either one resets the
     * interval for the other.
     */
    private static long lastClickTime;

    /**
     * 防止快速、重复按钮
     *
     * @return true 两个点击事件间隔大于 1000ms
     */
    public static boolean isNoFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // The first call after start always passes, since lastClickTime starts at 0. The time is
        // recorded even on a rejected click, so steady tapping faster than the interval keeps
        // being rejected.
        boolean result = currentClickTime - lastClickTime > spaceTime;
        lastClickTime = currentClickTime;
        return result;
    }

    /**
     * 防止快速、重复按钮
     *
     * @param spaceTime 两个点击事件的间隔时间 > spaceTime ms
     * @return true 两个点击事件间隔大于 spaceTime ms
     */
    public static boolean isNoFastClick(long spaceTime) {
        long currentClickTime = System.currentTimeMillis();
        boolean result = currentClickTime - lastClickTime > spaceTime;
        lastClickTime = currentClickTime;
        return result;
    }

    /**
     * 点击事件，点击区域判断
     *
     * @param v     判断的view
     * @param mX    x点
     * @param mY    y点
     * @return      true：在该view范围内
     */
    public static boolean isTouchPointInView(View v, float mX, float mY){
        if(v == null)
            return false;
        int[] ints = new int[2];
        v.getLocationOnScreen(ints);
        int left = ints[0];
        int top = ints[1];
        // Edges come from the measured size, so a view not yet measured has zero width and height
        // and only its top-left point matches. The points must be in screen coordinates (e.g. raw
        // touch coordinates) to compare with getLocationOnScreen.
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        return mY >= top && mY <= bottom && mX >= left && mX <= right;
    }
}
