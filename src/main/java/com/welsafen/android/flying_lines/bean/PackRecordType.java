/*
 * Maps the weekly pack code to two mipmap images, one for the pop-up and one for the reward
 * background; create picks the constant by code.
 */
package com.welsafen.android.flying_lines.bean;

import com.welsafen.android.flying_lines.R;

/**
 *  Weekly pack type, 1: completed 1st day, 2: completed 2nd day, 3: completed 7th day
 */
public enum PackRecordType {
    ONE_DAY(1, R.mipmap.firstday_popup, R.mipmap.firstday_popup_bg),
    TWO_DAY(2, R.mipmap.secondday_popup, R.mipmap.secondday_popup_bg),
    SEVEN_DAY(3, R.mipmap.seventhday_popup, R.mipmap.seventhday_popup_bg);
    final int type;
    final int popbg;
    final int rewardbg;

    /**
     * Unknown codes fall back to ONE_DAY. For example, create(3) returns SEVEN_DAY, while
     * create(7) returns ONE_DAY, because the seventh-day constant's code is 3, not 7.
     */
    public static PackRecordType create(int type) {
        PackRecordType packRecordType = ONE_DAY;
        for(PackRecordType type2 : values()) {
            if(type2.type == type) {
                return type2;
            }
        }
        return packRecordType;
    }

    PackRecordType(int type, int popbg, int rewardbg) {
        this.type = type;
        this.popbg = popbg;
        this.rewardbg = rewardbg;
    }

    public int getPopbg() {
        return popbg;
    }

    public int getRewardbg() {
        return rewardbg;
    }
}
