/*
 * Gson maps a JSON fan-ranking response onto nested objects. The top level holds a data object,
 * which holds one entry under myRanking and a list of entries under fansRankings. Each level has a
 * static objectFromData that parses a JSON string straight into that level, so a caller can parse
 * the whole response or one fragment of it. MyRankingBean and FansRankingsBean declare the same
 * fields, so one JSON entry shape fills either. Values are only stored and handed back; nothing
 * here computes or checks them.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Fields declared in BaseBean are filled in the same Gson pass, because Gson binds inherited
 * fields as well as the ones declared here.
 */
public class FansListBean extends BaseBean{

    /**
     * Stays null when the JSON has no "data" key or sends null for it, so callers must check it
     * before reaching into DataBean.
     */
    private DataBean data;

    /**
     * Builds a new Gson on every call and binds JSON keys to fields of the same name. Malformed
     * JSON throws JsonSyntaxException, and a null string returns null instead of an object.
     */
    public static FansListBean objectFromData(String str) {
        return new Gson().fromJson(str, FansListBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MyRankingBean myRanking;
        /**
         * Gson keeps the order of the JSON array, so index 0 is the first element sent; nothing
         * here sorts by ranking. A missing key leaves null, while [] gives an empty list.
         */
        private List<FansRankingsBean> fansRankings;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public MyRankingBean getMyRanking() {
            return myRanking;
        }

        public void setMyRanking(MyRankingBean myRanking) {
            this.myRanking = myRanking;
        }

        public List<FansRankingsBean> getFansRankings() {
            return fansRankings;
        }

        public void setFansRankings(List<FansRankingsBean> fansRankings) {
            this.fansRankings = fansRankings;
        }

        /**
         * Every int field reads 0 when its key is missing, so a score of 0 cannot be told apart
         * from an absent one.
         */
        public static class MyRankingBean {
            private int novelId;
            private int userId;
            private String userName;
            private String userAvatar;
            private int totalScore;
            private int chapterPayScore;
            private int rewardScore;
            /**
             * The three Object fields take whatever type Gson picks for the JSON value. A number
             * such as 12 becomes the Double 12.0, text becomes a String, and JSON null stays null,
             * so callers must check the runtime type before casting.
             */
            private Object lastRewardTime;
            private Object lastChapterPayTime;
            /**
             * Stored exactly as sent; nothing compares it with the entry's position in
             * fansRankings.
             */
            private int ranking;
            private Object createTime;

            /**
             * Parses one ranking entry on its own, with the same Gson rules as the outer parser.
             */
            public static MyRankingBean objectFromData(String str) {
                return new Gson().fromJson(str, MyRankingBean.class);
            }

            public int getNovelId() {
                return novelId;
            }

            public void setNovelId(int novelId) {
                this.novelId = novelId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public int getChapterPayScore() {
                return chapterPayScore;
            }

            public void setChapterPayScore(int chapterPayScore) {
                this.chapterPayScore = chapterPayScore;
            }

            public int getRewardScore() {
                return rewardScore;
            }

            public void setRewardScore(int rewardScore) {
                this.rewardScore = rewardScore;
            }

            public Object getLastRewardTime() {
                return lastRewardTime;
            }

            public void setLastRewardTime(Object lastRewardTime) {
                this.lastRewardTime = lastRewardTime;
            }

            public Object getLastChapterPayTime() {
                return lastChapterPayTime;
            }

            public void setLastChapterPayTime(Object lastChapterPayTime) {
                this.lastChapterPayTime = lastChapterPayTime;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Declares the same fields as MyRankingBean but shares no supertype with it. Code written
         * for one type cannot take the other without copying values across.
         */
        public static class FansRankingsBean {

            private int novelId;
            private int userId;
            private String userName;
            private String userAvatar;
            private int totalScore;
            private int chapterPayScore;
            private int rewardScore;
            /**
             * As in MyRankingBean, these hold Gson's chosen type for each value, such as Double
             * for a JSON number.
             */
            private Object lastRewardTime;
            private Object lastChapterPayTime;
            private int ranking;
            private Object createTime;

            /**
             * Parses one list entry from its own JSON string. Error and null handling match the
             * other parse helpers.
             */
            public static FansRankingsBean objectFromData(String str) {
                return new Gson().fromJson(str, FansRankingsBean.class);
            }

            public int getNovelId() {
                return novelId;
            }

            public void setNovelId(int novelId) {
                this.novelId = novelId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public int getChapterPayScore() {
                return chapterPayScore;
            }

            public void setChapterPayScore(int chapterPayScore) {
                this.chapterPayScore = chapterPayScore;
            }

            public int getRewardScore() {
                return rewardScore;
            }

            public void setRewardScore(int rewardScore) {
                this.rewardScore = rewardScore;
            }

            public Object getLastRewardTime() {
                return lastRewardTime;
            }

            public void setLastRewardTime(Object lastRewardTime) {
                this.lastRewardTime = lastRewardTime;
            }

            public Object getLastChapterPayTime() {
                return lastChapterPayTime;
            }

            public void setLastChapterPayTime(Object lastChapterPayTime) {
                this.lastChapterPayTime = lastChapterPayTime;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }
        }
    }
}
