package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed in an Intent or Bundle.
 */
public class NewUserReadingPopUpsBean implements Serializable {
    // Background picture
    private String boxUrl;
    // Countdown in seconds
    private int countdownSeconds;
    //Weekly pack type, 1: completed 1st day, 2: completed 2nd day, 3: completed 7th day
    private int packRecordType;

    public String getBoxUrl() {
        return boxUrl;
    }

    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public int getPackRecordType() {
        return packRecordType;
    }

    public void setPackRecordType(int packRecordType) {
        this.packRecordType = packRecordType;
    }
}
