/*
 * Bus event with a mutable int gender, 0 until setGender is called.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class GenderRx {
    private int gender;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
