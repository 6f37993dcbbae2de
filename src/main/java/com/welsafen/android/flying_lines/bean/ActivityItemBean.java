/*
 * Read-only record for one activity entry: an image, a name, and a link given as urlData text with
 * an int urlType.
 */
package com.welsafen.android.flying_lines.bean;

public class ActivityItemBean {
    private String img;
    private String name;
    private String urlData;
    private int urlType;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getUrlData() {
        return urlData;
    }

    public int getUrlType() {
        return urlType;
    }
}
