/*
 * Immutable bus event carrying one int id, set at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class ReplySucRx {
    private int id;

    public ReplySucRx(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
