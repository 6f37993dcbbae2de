/*
 * Holds one selectable tag in public fields. The constructor stores imagePedestal into image and
 * leaves isChecked false until a caller sets it.
 */
package com.welsafen.android.flying_lines.bean;

public class GuideFromTagBean {
    public String title;
    public int image;
    public boolean isChecked;
    public int checkVal;
    public String cacheVal;

    public GuideFromTagBean(String title, int imagePedestal, int checkVal, String cacheVal) {
        this.title = title;
        this.image = imagePedestal;
        this.checkVal = checkVal;
        this.cacheVal = cacheVal;
    }
}
