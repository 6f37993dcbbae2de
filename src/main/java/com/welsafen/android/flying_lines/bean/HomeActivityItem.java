/*
 * One activity entry with an id, enName, a description, image and background URLs, a content type,
 * a jump URL, a delay time, a show flag and a raw json string. contentType and jumpToUrl can be
 * overwritten after creation, which lets callers change where an item leads. title can be set but
 * has no getter.
 */
package com.welsafen.android.flying_lines.bean;

public class HomeActivityItem {
    private int activityId;
    private String title;
    private String enName;
    private String decription;
    private String imgUrl;
    private String backgroundUrl;
    private int contentType;
    private String jumpToUrl;
    /**
     * delayTime is a plain int with no unit recorded in this class.
     */
    private int delayTime;
    private boolean show;
    /**
     * Kept as an unparsed string; this class never reads into it.
     */
    private String json;

    public int getActivityId() {
        return activityId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnName() {
        return enName;
    }

    public String getDecription() {
        return decription;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getJumpToUrl() {
        return jumpToUrl;
    }

    public void setJumpToUrl(String jumpToUrl) {
        this.jumpToUrl = jumpToUrl;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public boolean isShow() {
        return show;
    }

    public String getJson() {
        return json;
    }
}
