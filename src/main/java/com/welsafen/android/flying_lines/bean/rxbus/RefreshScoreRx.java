/*
 * Carries one int type, which is public and also wrapped by accessors; the no-arg constructor
 * leaves it 0.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class RefreshScoreRx {

    public int type;

    public RefreshScoreRx(int type) {
        this.type = type;
    }

    public RefreshScoreRx() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
