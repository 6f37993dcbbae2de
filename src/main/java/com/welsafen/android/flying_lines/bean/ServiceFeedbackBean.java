/*
 * Holds one feedback thread: a FeedbackDTO with its handling state and a list of ReplyDTO
 * messages. ReplyDTO implements MultiItemEntity, so each reply can be shown by a multi-type list
 * adapter.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServiceFeedbackBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private FeedbackDTO feedback;
        private List<ReplyDTO> reply;

        public FeedbackDTO getFeedback() {
            return feedback;
        }

        public List<ReplyDTO> getReply() {
            return reply;
        }

        public static class FeedbackDTO {
            private int handleState;

            public int getHandleState() {
                return handleState;
            }
        }

        public static class ReplyDTO implements MultiItemEntity {
            private int itemType;
            /**
             * replyUserType is a raw int whose values this class does not interpret.
             */
            private int replyUserType;
            private String content;
            private long createTime;

            public int getItemType() {
                return itemType;
            }

            /**
             * Unlike the other reply fields, itemType has a setter, so the layout type can be
             * assigned after the reply is built; until then it reads 0.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getReplyUserType() {
                return replyUserType;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
