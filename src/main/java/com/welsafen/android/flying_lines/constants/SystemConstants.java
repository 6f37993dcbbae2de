/*
 * Integer codes for kinds of system message, from 0 to 9 with no gaps; UPDATE is 0 though it is
 * listed last.
 */
package com.welsafen.android.flying_lines.constants;

public class SystemConstants {
    public static final int RECOMMENDATION = 1; // 推荐
    public static final int COMMTOP = 2; // 置顶
    public static final int COMMDEL = 3; // 删除
    public static final int SPWILLEXPIRED = 4; // 灵羽即将过期
    public static final int SPDIDEXPIRED = 5; // 灵羽已过期
    public static final int UNLOCKCARDWILLEXPIRED = 6; // 解锁卡即将过期
    public static final int UNLOCKCARDDIDEXPIRED = 7; // 解锁卡已过期
    public static final int DISCOUNTCARDDIDEXPIRED = 8; // 折扣卡已过期

    /**
     * CORRECTION takes 9, after the expiry codes 4 to 8.
     */
    public static final int CORRECTION = 9; // 校正消息

    public static final int UPDATE = 0; // 更新消息
}
