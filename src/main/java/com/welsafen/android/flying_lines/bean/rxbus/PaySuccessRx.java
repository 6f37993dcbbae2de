/*
 * Immutable bus event carrying an int orderType fixed at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class PaySuccessRx {
    private int orderType;

    public PaySuccessRx(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }
}
