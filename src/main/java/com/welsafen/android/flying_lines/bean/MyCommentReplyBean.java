/*
 * Wraps one list of CommentReplyItemBean, stored in data but exposed through getList and setList,
 * with no base class.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MyCommentReplyBean {

        private List<CommentReplyItemBean> data;

        public List<CommentReplyItemBean> getList() {
            return data;
        }

        public void setList(List<CommentReplyItemBean> list) {
            this.data = list;
        }
    }
