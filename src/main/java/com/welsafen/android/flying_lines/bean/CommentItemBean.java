/*
 * One top-level comment with the author's profile, content, time, like and reply counts, a post
 * weight, a topic type and an optional editor reply. The like count, author-like flag, reply
 * count, VIP flag and chapter flag have setters, so they can be changed in place on the same
 * instance.
 */
package com.welsafen.android.flying_lines.bean;

public class CommentItemBean {
    private int id;
    private int novelId;
    private int chapterId;
    private int userId;
    private String nickName;
    private String headImg;
    private int level;
    private int vipFlag;
    private int fanListRanking;
    private String content;
    /**
     * Kept as text here, while CommentReplyItemBean stores its createTime as a long, so the two
     * need different formatting code.
     */
    private String createTime;
    private int likeCount;
    private int authorIslike;
    private int commentReplyNumber;
    private int postWeight;
    private int topicType;
    /**
     * Null until filled, so read its content only after a null check.
     */
    private CommentEditorReplyTOBean commentEditorReplyTO;
    /**
     * Written through setChapter and starts false.
     */
    private boolean chapter;

    public int getId() {
        return id;
    }

    public int getNovelId() {
        return novelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public int getFanListRanking() {
        return fanListRanking;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAuthorIslike() {
        return authorIslike;
    }

    public void setAuthorIslike(int authorIslike) {
        this.authorIslike = authorIslike;
    }

    public int getCommentReplyNumber() {
        return commentReplyNumber;
    }

    public void setCommentReplyNumber(int commentReplyNumber) {
        this.commentReplyNumber = commentReplyNumber;
    }

    public int getPostWeight() {
        return postWeight;
    }

    public int getTopicType() {
        return topicType;
    }

    public CommentEditorReplyTOBean getCommentEditorReplyTO() {
        return commentEditorReplyTO;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setChapter(boolean chapter) {
        this.chapter = chapter;
    }

    /**
     * A separate nested type from CommentReplyItemBean.CommentEditorReplyTOBean despite the same
     * name and shape, so an instance of one cannot be assigned to the other.
     */
    public static class CommentEditorReplyTOBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
