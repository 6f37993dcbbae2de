/*
 * Gson maps a response whose data object carries one boolean, boxShow, and objectFromData parses
 * either level from a JSON string.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class GoogleRatingBean extends BaseBean {

    private DataBean data;

    public static GoogleRatingBean objectFromData(String str) {
        return new Gson().fromJson(str, GoogleRatingBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive boolean, so a missing key reads false, the same as an explicit false.
         */
        private boolean boxShow;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public boolean isBoxShow() {
            return boxShow;
        }

        public void setBoxShow(boolean boxShow) {
            this.boxShow = boxShow;
        }
    }
}
