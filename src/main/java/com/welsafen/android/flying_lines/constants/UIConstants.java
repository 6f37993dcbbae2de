/*
 * Holds a page size of 10 items and a refresh timer interval of 5000.
 */
package com.welsafen.android.flying_lines.constants;

public class UIConstants {

    //每页数据量
    public static final int PAGESIZE=10;

    //刷新数据定时器时间间隔
    public static final int TIMED_REFRESH=5000;
}
