/*
 * Per-chapter comment summary: data gives the chapter id, comment count, a bulletin text and an
 * int subscription flag, while urgeUsers sits at the top level beside data as a list of user
 * names. ChapterContentDataBean can hold a whole instance of this envelope through
 * setChapterCommentNumBean.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ChapterCommentNumBean extends BaseBean {
    private DataBean data;
    private List<UrgeUsersBean> urgeUsers;

    public DataBean getData() {
        return data;
    }

    public List<UrgeUsersBean> getUrgeUsers() {
        return urgeUsers;
    }

    public static class DataBean {
        private int chapterId;
        private int commentNumber;
        private String chapterBulletin;
        private int isSubscribed;

        public int getChapterId() {
            return chapterId;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public String getChapterBulletin() {
            return chapterBulletin;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }
    }

    public static class UrgeUsersBean {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
