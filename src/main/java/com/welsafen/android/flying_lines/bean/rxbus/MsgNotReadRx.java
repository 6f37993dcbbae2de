/*
 * Bus event exposing an int num through a getter only.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class MsgNotReadRx {
    private int num;

    public int getNum() {
        return num;
    }
}
