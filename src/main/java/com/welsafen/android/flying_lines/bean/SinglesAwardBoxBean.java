/*
 * Holds a response whose data part describes an award box: two status codes, an image URL and a
 * countdown in milliseconds. The nested DataBean turns these raw numbers into yes or no answers
 * for whether a countdown shows, whether the activity is under way and whether the box dialog
 * appears. It also converts the countdown to whole seconds.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;

public class SinglesAwardBoxBean extends BaseBean {


    /**
     * data : {"id":1,"activityStatus":1,"boxImgUrl":"","boxStatus":1,"countDownMillis":579779978}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so an instance can be handed on wherever Java serialization is required.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 1
         * activityStatus : 1
         * boxImgUrl :
         * boxStatus : 1
         * countDownMillis : 579779978
         */

        private int id;

        private int activityStatus;
        private String boxImgUrl;
        private int boxStatus;
        /**
         * Held as an int, so it only covers the int range of milliseconds.
         */
        private int countDownMillis;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getBoxImgUrl() {
            return boxImgUrl;
        }

        public void setBoxImgUrl(String boxImgUrl) {
            this.boxImgUrl = boxImgUrl;
        }

        /**
         * 是否显示倒计时
         */
        public boolean isCountDown() {
            // Status 0 and 1 count as live, but the countdown also needs a positive remainder, so
            // a live activity with 0 millis shows none.
            return (activityStatus == 0
                    || activityStatus == 1)
                    && (countDownMillis > 0);
        }

        /**
         * 活动是否存在或者进行时
         */
        public boolean isActivityDoing() {
            // Same status test as isCountDown without the time check, so this stays true after the
            // countdown reaches 0.
            return activityStatus == 0
                    || activityStatus == 1;
        }

        /**
         * 计算活动是否出现
         */
        public boolean isShowDialog() {
            // Only boxStatus 1 shows the dialog; any other value, including the 0 an unset field
            // holds, hides it.
            return boxStatus == 1;
        }

        /**
         * 由于倒计时的长度是毫秒级别，所以custom长度单位秒级别
         *
         * @return 返回秒
         */
        public int getCustomCountDown() {
            // Integer division drops the remainder: 579779978 ms gives 579779 s, and anything
            // under 1000 ms gives 0.
            return countDownMillis / 1000;
        }

        public int getBoxStatus() {
            return boxStatus;
        }

        public void setBoxStatus(int boxStatus) {
            this.boxStatus = boxStatus;
        }

        public int getCountDownMillis() {
            return countDownMillis;
        }

        public void setCountDownMillis(int countDownMillis) {
            this.countDownMillis = countDownMillis;
        }


    }
}
