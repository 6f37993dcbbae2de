/*
 * Wraps one IndexSignIn value given at construction, readable and replaceable through its getter
 * and setter; the reference is stored, not copied.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.IndexSignIn;

public class CheckInDataRx {
    private IndexSignIn signInData;

    public CheckInDataRx(IndexSignIn signInData) {
        this.signInData = signInData;
    }

    public IndexSignIn getSignInData() {
        return signInData;
    }

    public void setSignInData(IndexSignIn signInData) {
        this.signInData = signInData;
    }
}
