/*
 * Lists user lifecycle stages, each carrying the lowercase string used as a user property value.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import com.welsafen.android.flying_lines.annotation.NotProguard;

@NotProguard
public enum UserStage {
    ANNONYMOUS("annonymous"),
    REGISTERED("registered"),
    START_READING("start_reading"),
    SHOW_POTENTIAL("show_potential"),
    FOUND_INTEREST("found_interest"),
    PURCHASED("purchased"),
    IS_VIP("is_vip");

    private String userStage;

    private UserStage(String userStage) {
        this.userStage = userStage;
    }

    public String getUserStage() {
        return userStage;
    }

    /**
     * The constant is shared, so changing its string here changes it for every caller for the rest
     * of the process.
     */
    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }

}
