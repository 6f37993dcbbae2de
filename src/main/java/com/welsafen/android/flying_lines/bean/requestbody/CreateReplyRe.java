/*
 * Request for replying to a comment: comment id, topic type and text, with setters but no getters.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

public class CreateReplyRe {
    private int commentId;
    private int topicType;
    private String content;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
