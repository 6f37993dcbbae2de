/*
 * Paged request for replies, keyed by the parent commentId and a replyId, and carrying the
 * caller's access token.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;

public class ReplyListRe extends BaseListRe {
    private String accessToken;
    /**
     * Both ids are ints, so one the caller never sets reads 0 rather than absent.
     */
    private int commentId;
    private int replyId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}
