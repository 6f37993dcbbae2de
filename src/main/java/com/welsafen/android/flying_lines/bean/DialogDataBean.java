/*
 * Serializable bundle of dialog data: a replaceable list of AlertDataItem, an int level and a
 * nested bean holding a box URL.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested bean is Serializable as well, but writing a non-empty list also needs each
 * AlertDataItem to be serializable.
 */
public class DialogDataBean implements Serializable {
    private List<AlertDataItem> alertData;
    private int level;
    private NewUserReadingPopUpsBean newUserReadingPopUps;

    public List<AlertDataItem> getAlertData() {
        return alertData;
    }

    public void setAlertData(List<AlertDataItem> alertData) {
        this.alertData = alertData;
    }

    public int getLevel() {
        return level;
    }

    public NewUserReadingPopUpsBean getNewUserReadingPopUps() {
        return newUserReadingPopUps;
    }

    public static class NewUserReadingPopUpsBean implements Serializable {
        private String boxUrl;

        public String getBoxUrl() {
            return boxUrl;
        }
    }
}
