/*
 * Carries one string in the package-private field emali, so same-package code can read it directly
 * as well as through the accessors.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class ForgetPassWordCarryEmailRx {
    String emali;

    public ForgetPassWordCarryEmailRx(String emali) {
        this.emali = emali;
    }

    public String getEmali() {
        return emali;
    }

    public void setEmali(String emali) {
        this.emali = emali;
    }
}
