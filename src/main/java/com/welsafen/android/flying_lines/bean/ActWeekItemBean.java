/*
 * Holds one entry of a weekly activity list as a plain mutable bean whose getters and setters read
 * and write the fields directly, with no checks or conversion. Implementing the adapter library's
 * MultiItemEntity lets a multi-type list adapter call getItemType() to pick the row layout for
 * each entry.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActWeekItemBean implements MultiItemEntity {
    private int activityId;
    private int activityStatus;
    /**
     * Starts at 0 until setItemType is called; the multi-item adapter uses this value as the view
     * type, so entries sharing a value share a layout.
     */
    private int itemType;
    private String message;
    private int mins;
    private String slogan;
    private String tips;
    private String title;
    /**
     * Kept as text, unlike the int mins beside it, so no arithmetic is done on it here.
     */
    private String totalTime;
    private String type;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMins() {
        return mins;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
