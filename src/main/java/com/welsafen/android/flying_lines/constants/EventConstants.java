/*
 * Holds a single event code, REFRESH, whose value is 1.
 */
package com.welsafen.android.flying_lines.constants;

public class EventConstants {
    /*事件常量*/
    public static final int REFRESH = 1;
}
