/*
 * Result of reporting reading time: a score, a time value, a showDialog flag and an optional
 * NovelReadingDuration prompt with an int type and a message.
 */
package com.welsafen.android.flying_lines.bean;

public class UpdateReadTimeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        private int time;
        private boolean showDialog;
        private NovelReadingDuration novelReadingDuration;

        public int getScore() {
            return score;
        }

        public int getTime() {
            return time;
        }

        public boolean isShowDialog() {
            return showDialog;
        }

        /**
         * Null when the response has no prompt, so check it before reading promptType or
         * promptMsg.
         */
        public NovelReadingDuration getNovelReadingDuration() {
            return novelReadingDuration;
        }

        public static class NovelReadingDuration {
            private int promptType;
            private String promptMsg;

            public int getPromptType() {
                return promptType;
            }

            public String getPromptMsg() {
                return promptMsg;
            }
        }
    }
}
