/*
 * Holds a response whose data part groups sign-in and reading-task figures: a check-in rules HTML
 * string, several point counts, a reading time, a sign-in flag, an all-claimed flag and a list of
 * reading tasks. The outer bean only wraps the ScoreAndDurationData payload beside whatever it
 * inherits from BaseBean. Each task is a ReadingTasks entry with display text, an icon, jump
 * targets, int codes and a score. No method does more than read or write one field, so every
 * meaning comes from whoever fills and reads these values.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ScoreAndDurationBean extends BaseBean {
    private ScoreAndDurationData data;

    public ScoreAndDurationData getData() {
        return data;
    }

    public void setData(ScoreAndDurationData data) {
        this.data = data;
    }

    /**
     * Static nested class, so a new instance needs no enclosing ScoreAndDurationBean and can be
     * built on its own.
     */
    public static class ScoreAndDurationData {
        private String checkInRulesHtml;
        /**
         * The getter and setter pass this list itself, not a copy, so a change made through either
         * one shows in this object; it stays null until something sets it.
         */
        private List<ReadingTasks> readingTasks;
        /**
         * Each int field here defaults to 0 and each boolean to false when never set, so a 0 or
         * false cannot be told apart from an absent value.
         */
        private int tomorrowSP;
        private int checkInSP;
        private boolean signInStatus;
        private int readingTime;
        private int currentSP;
        private int claimedSP;
        /**
         * The field keeps the is prefix while its accessors are isAllClaimed and setAllClaimed, so
         * a field-based mapper such as Gson binds the JSON key isAllClaimed, whereas a
         * bean-property mapper would look for allClaimed.
         */
        private boolean isAllClaimed;

        public String getCheckInRulesHtml() {
            return checkInRulesHtml;
        }

        public void setCheckInRulesHtml(String checkInRulesHtml) {
            this.checkInRulesHtml = checkInRulesHtml;
        }

        public List<ReadingTasks> getReadingTasks() {
            return readingTasks;
        }

        public void setReadingTasks(List<ReadingTasks> readingTasks) {
            this.readingTasks = readingTasks;
        }

        public boolean isAllClaimed() {
            return isAllClaimed;
        }

        public void setAllClaimed(boolean allClaimed) {
            isAllClaimed = allClaimed;
        }

        public int getTomorrowSP() {
            return tomorrowSP;
        }

        public void setTomorrowSP(int tomorrowSP) {
            this.tomorrowSP = tomorrowSP;
        }

        public int getCheckInSP() {
            return checkInSP;
        }

        public void setCheckInSP(int checkInSP) {
            this.checkInSP = checkInSP;
        }

        public boolean isSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(boolean signInStatus) {
            this.signInStatus = signInStatus;
        }

        public int getReadingTime() {
            return readingTime;
        }

        public void setReadingTime(int readingTime) {
            this.readingTime = readingTime;
        }

        public int getCurrentSP() {
            return currentSP;
        }

        public void setCurrentSP(int currentSP) {
            this.currentSP = currentSP;
        }

        public int getClaimedSP() {
            return claimedSP;
        }

        public void setClaimedSP(int claimedSP) {
            this.claimedSP = claimedSP;
        }

        /**
         * Static nested entry type for one element of readingTasks; every member is a plain value
         * with a direct getter and setter and no checks, so int codes such as completeStatus, type
         * and jumpType pass through unchecked.
         */
        public static class ReadingTasks {
            private int completeStatus;
            private String buttonName;

            private String iconUrl;
            /**
             * jumpContent and jumpContentWeb are stored separately, and nothing here chooses
             * between them or ties either one to jumpType.
             */
            private String jumpContent;
            private int type;
            private String jumpContentWeb;
            private int jumpType;
            private String name;
            private String rewardName;
            private int score;

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public int getCompleteStatus() {
                return completeStatus;
            }

            public void setCompleteStatus(int completeStatus) {
                this.completeStatus = completeStatus;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpContent() {
                return jumpContent;
            }

            public void setJumpContent(String jumpContent) {
                this.jumpContent = jumpContent;
            }

            public String getJumpContentWeb() {
                return jumpContentWeb;
            }

            public void setJumpContentWeb(String jumpContentWeb) {
                this.jumpContentWeb = jumpContentWeb;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRewardName() {
                return rewardName;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
