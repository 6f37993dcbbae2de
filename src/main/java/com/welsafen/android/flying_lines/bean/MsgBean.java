/*
 * A response wrapper for message data: a vote count, a list of vote items and a list of message
 * items.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MsgBean extends BaseBean {
    public MsgDataBean getData() {
        return data;
    }

    public void setData(MsgDataBean data) {
        this.data = data;
    }

    private MsgDataBean data;


    public static class MsgDataBean {

        /**
         * Stored separately from commentsVotesTOs; nothing derives it from the list size, so the
         * two can differ.
         */
        private int commentsVotesNumber;
        private List<VoteItemBean> commentsVotesTOs;
        /**
         * Both lists are null until set, so callers should check them before iterating.
         */
        private List<MsgItemBean> messagesTOs;

        public int getCommentsVotesNumber() {
            return commentsVotesNumber;
        }

        public void setCommentsVotesNumber(int commentsVotesNumber) {
            this.commentsVotesNumber = commentsVotesNumber;
        }

        public List<VoteItemBean> getCommentsVotesTOs() {
            return commentsVotesTOs;
        }

        public void setCommentsVotesTOs(List<VoteItemBean> commentsVotesTOs) {
            this.commentsVotesTOs = commentsVotesTOs;
        }

        public List<MsgItemBean> getMessagesTOs() {
            return messagesTOs;
        }

        public void setMessagesTOs(List<MsgItemBean> messagesTOs) {
            this.messagesTOs = messagesTOs;
        }
    }
}
