/*
 * Immutable bus event carrying an int orderType fixed at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class DisCountRx {
    private int orderType;

    public DisCountRx(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }
}
