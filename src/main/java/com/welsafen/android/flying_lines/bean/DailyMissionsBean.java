/*
 * Carries a list of DailyMissionsItem entries, each describing one mission by int type, display
 * name, icon URL, score, reward name, completion status and a jump type paired with jump content.
 * Every field can only be read, and getData returns the stored list itself, so a caller that
 * changes the list changes it inside this bean too.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class DailyMissionsBean extends BaseBean {
    private List<DailyMissionsItem> data;

    public List<DailyMissionsItem> getData() {
        return data;
    }

    public static class DailyMissionsItem {
        private int type;
        private String name;
        private String iconUrl;
        private int score;
        private String rewardName;
        private int completeStatus;
        private int jumpType;
        private String jumpContent;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getScore() {
            return score;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpContent() {
            return jumpContent;
        }
    }
}
