package com.welsafen.android.flying_lines.bean;

public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String email;
        private int level;
        private int vipGoodsId;
        private int vipMembership;
        private int vipMembershipDayScore;
        private long vipMembershipExpiryTimeMillis;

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
    }
}
