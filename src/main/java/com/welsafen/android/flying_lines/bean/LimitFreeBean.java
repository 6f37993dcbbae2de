/*
 * Parses a limited-free response from JSON with Gson. Its DataBean carries two ints, the
 * limitedTimeFreeNovel value and a countdown in seconds.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class LimitFreeBean extends BaseBean {

    private DataBean data;

    public static LimitFreeBean objectFromData(String str) {

        return new Gson().fromJson(str, LimitFreeBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int here, whereas HomeIndexBean1 types the field of the same name as a
         * LimitedTimeFreeNovel object, so the two payload shapes are not interchangeable.
         */
        private int limitedTimeFreeNovel;
        private int countdownSeconds;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getLimitedTimeFreeNovel() {
            return limitedTimeFreeNovel;
        }

        public void setLimitedTimeFreeNovel(int limitedTimeFreeNovel) {
            this.limitedTimeFreeNovel = limitedTimeFreeNovel;
        }

        public int getCountdownSeconds() {
            return countdownSeconds;
        }

        public void setCountdownSeconds(int countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
        }
    }
}
