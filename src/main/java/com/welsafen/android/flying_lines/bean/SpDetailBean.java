/*
 * Parses a JSON response with Gson into a data part carrying two SP counts, a tips flag and a
 * nested tip detail of day and SP. Each level has its own static objectFromData, so a caller can
 * parse the whole response, or just the inner data or tip-detail JSON string on its own. Each of
 * these calls builds a new Gson instance.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class SpDetailBean extends BaseBean {


    /**
     * data : {"timeSP":1,"mySP":1,"tips":true,"tipDetail":{"day":1,"SP":1}}
     */

    private DataBean data;


    /**
     * Gson fills fields by name, and keys missing from the JSON leave the ints at 0, the boolean
     * false and the objects null.
     */
    public static SpDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, SpDetailBean.class);
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * timeSP : 1
         * mySP : 1
         * tips : true
         * tipDetail : {"day":1,"SP":1}
         */

        private int timeSP;
        private int mySP;
        private boolean tips;
        /**
         * Null when the JSON has no tipDetail object, so check it before reading day or SP.
         */
        private TipDetailBean tipDetail;


        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }


        public int getTimeSP() {
            return timeSP;
        }

        public void setTimeSP(int timeSP) {
            this.timeSP = timeSP;
        }

        public int getMySP() {
            return mySP;
        }

        public void setMySP(int mySP) {
            this.mySP = mySP;
        }

        public boolean isTips() {
            return tips;
        }

        public void setTips(boolean tips) {
            this.tips = tips;
        }

        public TipDetailBean getTipDetail() {
            return tipDetail;
        }

        public void setTipDetail(TipDetailBean tipDetail) {
            this.tipDetail = tipDetail;
        }

        public static class TipDetailBean {
            /**
             * day : 1
             * SP : 1
             */

            private int day;
            /**
             * The upper-case name matches the "SP" JSON key, because Gson maps keys to field names
             * as written here.
             */
            private int SP;

            public static TipDetailBean objectFromData(String str) {

                return new Gson().fromJson(str, TipDetailBean.class);
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getSP() {
                return SP;
            }

            public void setSP(int SP) {
                this.SP = SP;
            }
        }
    }
}
