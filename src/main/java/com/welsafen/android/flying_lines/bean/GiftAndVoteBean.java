/*
 * Carries gift and vote totals, a rank, a boolean voteStatus and a list of gift records. Each
 * record holds a user name, an avatar string and a gift name. gifts and votes are separate ints,
 * not counts of the record list, and nothing keeps gifts equal to getGiftRecords().size().
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class GiftAndVoteBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gifts;
        private int votes;
        private int rank;
        private boolean voteStatus;
        private List<GiftRecordsBean> giftRecords;

        public int getGifts() {
            return gifts;
        }

        public int getVotes() {
            return votes;
        }

        public int getRank() {
            return rank;
        }

        public boolean isVoteStatus() {
            return voteStatus;
        }

        public List<GiftRecordsBean> getGiftRecords() {
            return giftRecords;
        }

        /**
         * Records hold only display strings, with no ids or amounts, so a caller cannot tell two
         * records apart beyond these three values.
         */
        public static class GiftRecordsBean {
            private String userName;
            private String userAvatar;
            private String giftName;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getGiftName() {
                return giftName;
            }
        }
    }
}
