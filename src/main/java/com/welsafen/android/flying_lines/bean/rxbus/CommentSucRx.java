/*
 * Holds one CreateCommentSucBean passed to the constructor; the getter returns that same
 * reference, so later changes to the bean are seen through this holder.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;

public class CommentSucRx {
    private CreateCommentSucBean bean;

    public CommentSucRx(CreateCommentSucBean bean) {
        this.bean = bean;
    }

    public CreateCommentSucBean getBean() {
        return bean;
    }

    public void setBean(CreateCommentSucBean bean) {
        this.bean = bean;
    }
}
