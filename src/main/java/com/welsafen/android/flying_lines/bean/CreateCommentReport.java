/*
 * Write-only holder of an int type and a commentId; commentId is a boxed Integer, so it can stay
 * null when never set.
 */
package com.welsafen.android.flying_lines.bean;

public class CreateCommentReport {
    private int type;
    private Integer commentId;

    public void setType(int type) {
        this.type = type;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }
}
