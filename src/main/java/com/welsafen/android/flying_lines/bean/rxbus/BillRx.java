/*
 * Bus event with one int type; BaseGeneralPresenter posts BillRx(3) when a reply has status 600.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class BillRx {
    private int type;

    public BillRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
