/*
 * Carries only an activity score, 0 when absent, and an activity box content string, null when
 * absent.
 */
package com.welsafen.android.flying_lines.bean;

public class UnlockChaptersBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int activityScore;
        private String activityBoxContent;

        public int getActivityScore() {
            return activityScore;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }
    }
}
