/*
 * No state at all; receivers can identify it by class only.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class UserLoginOutRx {


    public UserLoginOutRx() {
    }
}
