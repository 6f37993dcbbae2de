/*
 * Holds a reading-reward record as top-level fields beside those inherited from BaseBean, not
 * inside a data object. A field-name mapper must therefore find these keys at the root of the
 * response.
 */
package com.welsafen.android.flying_lines.bean;

public class LotteryReadingAddBean extends BaseBean {

    /**
     * Both timestamps are kept as raw strings; nothing here parses or compares them.
     */
    private String createTime;
    /**
     * The counters and durations are plain ints with no range checks, so zero or negative values
     * are stored as given.
     */
    private int leftTodaySeconds;
    private int rewardTime;
    private int shareTimes;
    /**
     * times and totalTimes are stored separately, and nothing here keeps times at or below
     * totalTimes.
     */
    private int times;
    private int totalTimes;
    private String updateTime;
    private int userReadingDuration;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLeftTodaySeconds() {
        return leftTodaySeconds;
    }

    public void setLeftTodaySeconds(int leftTodaySeconds) {
        this.leftTodaySeconds = leftTodaySeconds;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserReadingDuration() {
        return userReadingDuration;
    }

    public void setUserReadingDuration(int userReadingDuration) {
        this.userReadingDuration = userReadingDuration;
    }
}
