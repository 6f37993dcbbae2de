/*
 * Gson maps a response whose data object carries one HomeActivityItem under "activityBox" and a
 * "nowTime" number. objectFromData parses either level from a JSON string.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class FirstPurchaseBean extends BaseBean{


    private DataBean data;

    public static FirstPurchaseBean objectFromData(String str) {
        return new Gson().fromJson(str, FirstPurchaseBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private HomeActivityItem activityBox;
        /**
         * Primitive long, so a missing key reads 0 rather than null, and a fractional JSON value
         * fails the whole parse.
         */
        private long nowTime;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public HomeActivityItem getActivityBox() {
            return activityBox;
        }

        public void setActivityBox(HomeActivityItem activityBox) {
            this.activityBox = activityBox;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }
    }
}
