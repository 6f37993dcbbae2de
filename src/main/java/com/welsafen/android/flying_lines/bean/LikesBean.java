/*
 * One page of likes: data holds a list of entries and an int pages kept beside it. Each entry
 * records a commentId, a commonId, a comment type, the comment text, a user name and avatar, and a
 * long creation time.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class LikesBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;
        private int pages;

        public List<ListDTO> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Shares some field names with LikesItemBean but is an unrelated type, so moving data
         * between the two means copying field by field.
         */
        public static class ListDTO {
            private int commentId;
            /**
             * Separate from commentId; each is stored as given and neither is derived from the
             * other.
             */
            private int commonId;
            private int commentType;
            private String commentContent;
            private String userName;
            private String userHeadImg;
            private long createTime;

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

            public String getUserName() {
                return userName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
