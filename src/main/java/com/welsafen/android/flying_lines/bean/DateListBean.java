/*
 * One date entry: a date string, an int score and checked and today flags. No field here has a
 * setter.
 */
package com.welsafen.android.flying_lines.bean;

public class DateListBean {
    private String date;
    private int dateScore;
    private boolean isChecked;
    private boolean isToday;

    public String getDate() {
        return date;
    }

    public int getDateScore() {
        return dateScore;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public boolean isIsToday() {
        return isToday;
    }
}
