/*
 * One reply in a comment thread, with the replier's profile, content and time, like state, and
 * details of what it answers: the replied user's name, avatar and level, the reply content, and
 * the parent reply's content, author and deletion status. likeCount and authorIslike can be
 * updated in place through setters; the rest keep their loaded values.
 */
package com.welsafen.android.flying_lines.bean;

public class CommentReplyItemBean {
    private int id;
    private int commonId;
    private String content;
    /**
     * A long here, unlike the String createTime in CommentItemBean, so no shared formatter handles
     * both.
     */
    private long createTime;
    /**
     * delStatus and parentReplyDelStatus are int codes read as given, one for this reply and one
     * for the parent reply; they are independent, so their values can differ.
     */
    private int delStatus;
    private String nickName;
    private String headImg;
    private int userLevel;
    private int vipFlag;
    private int fanListRanking;
    private int likeCount;
    private int authorIslike;
    private String novelImg;
    /**
     * replyType is an int code read as given; the reply fields that follow are read independently
     * of it.
     */
    private int replyType;
    private String replyContent;
    private String replyUserNickname;
    private String replyUserHeadimg;
    private int replyUserLevel;
    private String parentReplyContent;
    private int parentReplyDelStatus;
    private String parentReplyUserNickname;
    private CommentEditorReplyTOBean commentEditorReplyTO;

    public int getId() {
        return id;
    }

    public int getCommonId() {
        return commonId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public int getFanListRanking() {
        return fanListRanking;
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

    public String getNovelImg() {
        return novelImg;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public String getReplyUserHeadimg() {
        return replyUserHeadimg;
    }

    public int getReplyUserLevel() {
        return replyUserLevel;
    }

    public String getParentReplyContent() {
        return parentReplyContent;
    }

    public int getParentReplyDelStatus() {
        return parentReplyDelStatus;
    }

    public String getParentReplyUserNickname() {
        return parentReplyUserNickname;
    }

    public CommentEditorReplyTOBean getCommentEditorReplyTO() {
        return commentEditorReplyTO;
    }

    /**
     * Same name and shape as the nested class in CommentItemBean, but a different type.
     */
    public static class CommentEditorReplyTOBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
