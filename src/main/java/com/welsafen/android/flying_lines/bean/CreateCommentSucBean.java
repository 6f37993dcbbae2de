/*
 * Carries one CommentItemBean as data, exposed only through getData.
 */
package com.welsafen.android.flying_lines.bean;

public class CreateCommentSucBean extends BaseBean {
    private CommentItemBean data;

    public CommentItemBean getData() {
        return data;
    }
}
