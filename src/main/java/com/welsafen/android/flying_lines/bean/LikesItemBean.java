/*
 * One liked-comment item: ids, a type, the text, the commenting user's nickname, avatar and level,
 * a reply nickname, a novel image, a long creation time, a like count and authorIslike. Only
 * likeCount and authorIslike have setters, so a UI can update them in place after a like without
 * reloading the item.
 */
package com.welsafen.android.flying_lines.bean;

public class LikesItemBean {
    private int commentId;
    private int commonId;
    private int commentType;
    private String commentContent;
    private String commentUserNickname;
    private String commentUserHeadimg;
    private int commentUserLevel;
    private String replyUserNickname;
    private String novelImg;
    private long createTime;
    private int likeCount;
    /**
     * Nothing ties this value to likeCount, so changing one leaves the other as it was; a caller
     * that moves likeCount from 4 to 5 must set authorIslike in a separate call.
     */
    private int authorIslike;

    public int getCommentId() {
        return commentId;
    }

    public int getCommonId() {
        return commonId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentUserNickname() {
        return commentUserNickname;
    }

    public String getCommentUserHeadimg() {
        return commentUserHeadimg;
    }

    public int getCommentUserLevel() {
        return commentUserLevel;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public String getNovelImg() {
        return novelImg;
    }

    public long getCreateTime() {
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
}
