/*
 * Holds one level entry's number, image string, required experience, reward score, status code and
 * receive id, with plain accessors and no checks.
 */
package com.welsafen.android.flying_lines.bean;

public class LevelItemBean {

    private int receiveId;

    private int level;
    /**
     * A single String, despite the plural name.
     */
    private String levelImgs;
    private int needExperience;
    private int rewardScore;
    /**
     * Status is an int code whose values this class does not interpret.
     */
    private int status;

    public int getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelImgs() {
        return levelImgs;
    }

    public void setLevelImgs(String levelImgs) {
        this.levelImgs = levelImgs;
    }

    public int getNeedExperience() {
        return needExperience;
    }

    public void setNeedExperience(int needExperience) {
        this.needExperience = needExperience;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
