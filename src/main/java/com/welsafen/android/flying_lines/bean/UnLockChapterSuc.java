/*
 * Result of unlocking a chapter: the novel and chapter ids plus an activity score and activity box
 * content.
 */
package com.welsafen.android.flying_lines.bean;

public class UnLockChapterSuc extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int novelId;
        private int chapterId;
        /**
         * The same activityScore and activityBoxContent pair appears in UnlockChaptersBean; here
         * the novel and chapter ids come alongside it.
         */
        private int activityScore;
        private String activityBoxContent;

        public int getNovelId() {
            return novelId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getActivityScore() {
            return activityScore;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }
    }
}
