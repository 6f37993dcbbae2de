/*
 * Bus event carrying a description string, which stays null until setDescription is called.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class DescriptionRx {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
