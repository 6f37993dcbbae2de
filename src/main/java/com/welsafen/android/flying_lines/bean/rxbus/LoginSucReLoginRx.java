/*
 * Immutable bus event carrying one int type fixed at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class LoginSucReLoginRx {
    private int type;

    public LoginSucReLoginRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
