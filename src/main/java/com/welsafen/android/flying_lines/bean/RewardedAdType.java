/*
 * Lists the two rewarded-ad kinds, each carrying the string code that getType returns.
 */
package com.welsafen.android.flying_lines.bean;

public enum RewardedAdType {
    READ_UN_LOCK("2"),
    DAILY_TASK("1");
    final String type;

    RewardedAdType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
