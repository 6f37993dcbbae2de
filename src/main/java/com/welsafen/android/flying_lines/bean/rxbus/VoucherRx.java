/*
 * Immutable bus event carrying one int type, set at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class VoucherRx {
    private int type;

    public VoucherRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
