/*
 * Static helpers shared by the reader's bottom views. They walk up a view's parent chain to find
 * the enclosing BaseBookContentView and, for the on-screen check, the BaseSwitchContentView above
 * it. They also read the reading mode from the reader settings, test whether a touch's raw screen
 * position falls inside a view, and hold a process-wide flag for battery receiver registration.
 */
package com.welsafen.android.flying_lines.view.newreader.bottomview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.view.newreader.BaseBookContentView;
import com.welsafen.android.flying_lines.view.newreader.BaseSwitchContentView;
import com.welsafen.android.flying_lines.view.newreader.PageViewData;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

/**
 * 功能视图处理工具类
 */
public class FunctionViewHandleUtils {


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //是否注册了电池监听
    private static boolean isBatteryRegisterReceiver = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      方法      ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 构造
     */

    private FunctionViewHandleUtils() {

    }

    /**
     * Only reads the static flag; nothing in this class registers or unregisters a receiver.
     */
    public static boolean isIsBatteryRegisterReceiver() {
        return isBatteryRegisterReceiver;
    }

    public static void setIsBatteryRegisterReceiver(boolean isBatteryRegisterReceiver) {
        FunctionViewHandleUtils.isBatteryRegisterReceiver = isBatteryRegisterReceiver;
    }


    /**
     * 这个视图是否是显示中的视图
     */
    public static boolean isShowCurrentView(ViewParent parent) {

        BaseBookContentView bookContentView = null;
        BaseSwitchContentView switchContentView = null;
        // The argument itself is skipped and checks begin at its parent. Each BaseBookContentView
        // match overwrites the last one, so the outermost one below the first
        // BaseSwitchContentView wins, and the walk stops there.
        while (parent != null){
            parent = parent.getParent();
            if (parent instanceof BaseBookContentView){
                bookContentView = (BaseBookContentView) parent;
            }
            if (parent instanceof BaseSwitchContentView){
                switchContentView = (BaseSwitchContentView) parent;
                break;
            }
        }

        //获取当前显示中的视图
        BaseBookContentView dur = null;
        // Both ancestors must be found, or the result is false. The match uses equals on the
        // switch view's current content view, which means identity unless overridden.
        if (switchContentView != null && bookContentView != null){
            dur = switchContentView.getDurContentView();
            return dur.equals(bookContentView);
        }
        return false;
    }

    /**
     * 获取PageViewData
     */
    public static PageViewData getPageViewData(ViewParent parent){
        BaseBookContentView bookContentView = null;
        PageViewData pageViewData = null;
        // Stops at the first match, so this returns data from the nearest BaseBookContentView
        // ancestor.
        while (parent != null){
            parent = parent.getParent();
            if (parent instanceof BaseBookContentView){
                bookContentView = (BaseBookContentView) parent;
                break;
            }
        }
        // Returns null when there is no such ancestor; otherwise returns whatever that view's
        // getPageViewData gives.
        if (bookContentView != null) {
            pageViewData = bookContentView.getPageViewData();
        }
        return pageViewData;
    }

    /**
     * 当前视图是否可点击（滚动模式）
     */
    public static boolean isClickable(){
        // Read from the settings on every call, but the views call this only when they are built,
        // so a later mode change does not reach views that already exist.
        ReadMode readMode = ReaderSettingUtils.getInstance(MyApplication.getContext()).getReadMode();
        return ReadMode.SCROLL.equals(readMode);
    }

    /**
     * 视图在范围内
     * @param view 视图
     * @param event 触摸事件
     */
    public static boolean inRangeOfView(View view, MotionEvent event) {
        if (view == null || event == null) {
          return false;
        }
        // getLocationOnScreen and getRawX/getRawY both use screen coordinates, so scroll offsets
        // inside the parents do not matter.
        int position[]=new int[2];
        view.getLocationOnScreen(position);
        int x=position[0];
        int y=position[1];
        // Edges count as inside: with x = 100 and width 50, raw x values from 100 to 150 all pass.
        return !(event.getRawX() < x) && !(event.getRawX() > x + view.getWidth()) && !(event.getRawY() < y) && !(event.getRawY() > y + view.getHeight());
    }


}
