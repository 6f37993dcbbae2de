/*
 * One page of mentions: data holds a list of entries and an int pages count. Each entry carries an
 * id, a commonId, a topic type, the reply text, the replying user's nickname, avatar and level, a
 * novel image, a long creation time and two deletion statuses.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MentionsToMeBean extends BaseBean {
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
         * A distinct type from LikesBean.DataDTO.ListDTO, with different fields, so the two cannot
         * be used in place of each other.
         */
        public static class ListDTO {
            private int id;
            private int commonId;
            private int topicType;
            private String replyContent;
            private String replyUserNickname;
            private String replyUserHeadimg;
            private int replyUserLevel;
            private String novelImg;
            private long createTime;
            /**
             * A boxed Integer, unlike commonDelStatus, so getDelStatus can return null. Comparing
             * it with an int through == unboxes it and throws NullPointerException when it is
             * null.
             */
            private Integer delStatus;
            /**
             * A primitive int that is 0 when never set, so an unset value cannot be told apart
             * from a stored 0.
             */
            private int commonDelStatus;

            public int getId() {
                return id;
            }

            public int getCommonId() {
                return commonId;
            }

            public int getTopicType() {
                return topicType;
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

            public String getNovelImg() {
                return novelImg;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Integer getDelStatus() {
                return delStatus;
            }

            public int getCommonDelStatus() {
                return commonDelStatus;
            }
        }
    }
}
