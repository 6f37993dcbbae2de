/*
 * A response wrapper whose data holds reply items split into read and not-read lists. Its toString
 * methods print the whole tree.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MentionToMeBean extends BaseBean {

    @Override
    public String toString() {
        // The concatenation calls data's toString, which in turn prints both lists element by
        // element; a null data prints as the text null.
        return "MentionToMeBean{" +
                "data=" + data +
                '}';
    }

    private MentionToMeListBean data;

    public MentionToMeListBean getData() {
        return data;
    }

    public void setData(MentionToMeListBean data) {
        this.data = data;
    }


    public static class MentionToMeListBean {

        /**
         * These lists are package-private, like those in LikeToMeBean, so same-package code can
         * reach them directly. Both stay null until set.
         */
        List<CommentReplyItemBean> replyListRead;
        List<CommentReplyItemBean> replyListNotRead;

        @Override
        public String toString() {
            return "MentionToMeListBean{" +
                    "replyListRead=" + replyListRead +
                    ", replyListNotRead=" + replyListNotRead +
                    '}';
        }

        public List<CommentReplyItemBean> getReplyListRead() {
            return replyListRead;
        }

        public void setReplyListRead(List<CommentReplyItemBean> replyListRead) {
            this.replyListRead = replyListRead;
        }

        public List<CommentReplyItemBean> getReplyListNotRead() {
            return replyListNotRead;
        }

        public void setReplyListNotRead(List<CommentReplyItemBean> replyListNotRead) {
            this.replyListNotRead = replyListNotRead;
        }
    }

}
