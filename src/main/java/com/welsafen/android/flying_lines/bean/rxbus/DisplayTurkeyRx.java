/*
 * Wraps one TurkeyRecordBean set only in the constructor; with no setter, the reference cannot be
 * replaced after creation.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;

public class DisplayTurkeyRx {
    private TurkeyRecordBean turkeyRecordBean;

    public DisplayTurkeyRx(TurkeyRecordBean turkeyRecordBean) {
        this.turkeyRecordBean = turkeyRecordBean;
    }

    public TurkeyRecordBean getTurkeyRecordBean() {
        return turkeyRecordBean;
    }
}
