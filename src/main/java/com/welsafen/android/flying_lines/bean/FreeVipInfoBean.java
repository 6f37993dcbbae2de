/*
 * Splits VIP details into a free part and a pay part: free gives an int expiryDays and a library
 * string, and pay gives an expiry time in milliseconds.
 */
package com.welsafen.android.flying_lines.bean;

public class FreeVipInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FreeBean free;
        private PayBean pay;

        public FreeBean getFree() {
            return free;
        }

        public PayBean getPay() {
            return pay;
        }

        public static class FreeBean {
            private int expiryDays;
            private String library;

            public int getExpiryDays() {
                return expiryDays;
            }

            public String getLibrary() {
                return library;
            }
        }

        public static class PayBean {
            /**
             * Stored as a long because milliseconds overflow an int quickly: Integer.MAX_VALUE of
             * 2,147,483,647 ms is only about 24.8 days.
             */
            private long vipMembershipExpiryTimeMillis;

            public long getVipMembershipExpiryTimeMillis() {
                return vipMembershipExpiryTimeMillis;
            }
        }
    }
}
