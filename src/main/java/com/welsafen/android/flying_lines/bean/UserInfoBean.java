/*
 * Typed reply for the account profile: the BaseBean envelope plus one DataBean holding identity,
 * VIP membership, score and voucher counts. Every field is exposed through a getter only, so
 * screens read a snapshot and cannot change it in place.
 */
package com.welsafen.android.flying_lines.bean;

public class UserInfoBean extends BaseBean {
    /**
     * Stays null unless the reply filled it, so check it before reading any DataBean value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String email;
        /**
         * Primitive ints read 0 when the reply leaves them out, so a real 0 cannot be told apart
         * from a missing value.
         */
        private int level;
        private int vipGoodsId;
        private int vipMembership;
        private int vipMembershipDayScore;
        /**
         * Held in a long because an int of milliseconds overflows after 2,147,483,647 ms, about
         * 24.8 days.
         */
        private long vipMembershipExpiryTimeMillis;
        private String name;
        private String background;
        private String description;
        private int gender;
        private String birthday;
        private int score;
        private int passCardNum;
        private int adsVoucherNum;
        private boolean unlimitedDownloadNovel;
        private boolean buy;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public int getLevel() {
            return level;
        }

        public int getVipGoodsId() {
            return vipGoodsId;
        }

        public int getVipMembership() {
            return vipMembership;
        }

        public int getVipMembershipDayScore() {
            return vipMembershipDayScore;
        }

        public long getVipMembershipExpiryTimeMillis() {
            return vipMembershipExpiryTimeMillis;
        }

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }

        public String getDescription() {
            return description;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getScore() {
            return score;
        }

        public int getPassCardNum() {
            return passCardNum;
        }

        public int getAdsVoucherNum() {
            return adsVoucherNum;
        }

        public boolean isUnlimitedDownloadNovel() {
            return unlimitedDownloadNovel;
        }

        public boolean isBuy() {
            return buy;
        }
    }
}
