/*
 * Holds four unread counts, for likes, mentions, system messages and feedback, as ints that read 0
 * when absent.
 */
package com.welsafen.android.flying_lines.bean;

public class UnreadMessageBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * No total is stored, so a combined number has to be summed from the four getters.
         */
        private int likes;
        private int mentions;
        private int sysMessages;
        private int feedback;

        public int getLikes() {
            return likes;
        }

        public int getMentions() {
            return mentions;
        }

        public int getSysMessages() {
            return sysMessages;
        }

        public int getFeedback() {
            return feedback;
        }
    }
}
