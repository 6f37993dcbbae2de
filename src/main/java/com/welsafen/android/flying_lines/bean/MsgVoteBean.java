/*
 * Holds a list of vote-message entries as a plain data holder with no logic. The outer class
 * inherits whatever BaseBean declares and adds one list field. Each nested item object carries
 * chapter, novel, comment and vote fields, with a getter and a setter for each field. No method
 * computes or checks anything, so a value read back is exactly the one last set, or the Java
 * default (0 for ints, null for references) if nothing set it.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

/**
 * Subclass of BaseBean whose only addition is the data list; any other fields it carries come from
 * BaseBean.
 */
public class MsgVoteBean extends BaseBean {

    /**
     * Stays null until setData is called; getData hands back this same list object, so changes
     * made to the returned list change this bean's contents.
     */
    private List<MsgVoteItemBean> data;

    public List<MsgVoteItemBean> getData() {
        return data;
    }

    public void setData(List<MsgVoteItemBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be created without an enclosing MsgVoteBean; with only the
     * default constructor, every field keeps its Java default until a setter runs.
     */
    public static class MsgVoteItemBean {
        private int chapterId;
        private String commentTime;
        private String content;
        /**
         * Stored separately from chapterNumber; nothing here links or compares the two, so they
         * can disagree.
         */
        private int lastChapterNumber;
        private String name;
        private int novelId;
        private String novelName;
        private String novelThumb;
        private String topicType;
        /**
         * Kept independently of voteAvatar; the count is not derived from the list size, so the
         * two can differ.
         */
        private int voteNumber;
        /**
         * Null unless set; the getter returns the stored list itself rather than a copy.
         */
        private List<String> voteAvatar;
        private String avatar;
        private int chapterNumber;
        private int lastChapterId;
        private int commentId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLastChapterNumber() {
            return lastChapterNumber;
        }

        public void setLastChapterNumber(int lastChapterNumber) {
            this.lastChapterNumber = lastChapterNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNovelId() {
            return novelId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }

        public String getNovelName() {
            return novelName;
        }

        public void setNovelName(String novelName) {
            this.novelName = novelName;
        }

        public String getNovelThumb() {
            return novelThumb;
        }

        public void setNovelThumb(String novelThumb) {
            this.novelThumb = novelThumb;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public int getVoteNumber() {
            return voteNumber;
        }

        public void setVoteNumber(int voteNumber) {
            this.voteNumber = voteNumber;
        }

        public List<String> getVoteAvatar() {
            return voteAvatar;
        }

        public void setVoteAvatar(List<String> voteAvatar) {
            this.voteAvatar = voteAvatar;
        }

        public int getChapterNumber() {
            return chapterNumber;
        }

        public void setChapterNumber(int chapterNumber) {
            this.chapterNumber = chapterNumber;
        }

        public int getLastChapterId() {
            return lastChapterId;
        }

        public void setLastChapterId(int lastChapterId) {
            this.lastChapterId = lastChapterId;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }
    }
}
