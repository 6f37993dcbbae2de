/*
 * A Gson-mapped response for an activity popup: a status, plus data holding nowTime and one
 * recharge_lottery_package item. That item has an activity status, start and end times, a box
 * status and a JsonBean with image URLs, box text and jump targets. Each nesting level has its own
 * objectFromData, so a JSON string at that level can be parsed alone. The fields map to JSON keys
 * by name, with no annotations.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class ActivityPopupBean {

    private int status;
    private DataBean data;

    /**
     * The nested classes are static, which lets Gson create them without an enclosing instance.
     */
    public static ActivityPopupBean objectFromData(String str) {
        return new Gson().fromJson(str, ActivityPopupBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * The underscore name is the JSON key itself; renaming the field would leave it null after
         * parsing.
         */
        private ActivityItemBean recharge_lottery_package;
        /**
         * A long, like startTime and endTime; nothing here fixes its unit.
         */
        private long nowTime;

        public ActivityItemBean getRecharge_lottery_package() {
            return recharge_lottery_package;
        }

        public void setRecharge_lottery_package(ActivityItemBean recharge_lottery_package) {
            this.recharge_lottery_package = recharge_lottery_package;
        }

        /**
         * Use this when the string is the inner data object only, not the whole response with
         * status.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public static class ActivityItemBean {

            private int activityStatus;
            private long startTime;
            private long endTime;
            private int boxStatus;
            /**
             * Filled from a nested JSON object under the key "json".
             */
            private JsonBean json;

            public static ActivityItemBean objectFromData(String str) {
                return new Gson().fromJson(str, ActivityItemBean.class);
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public JsonBean getJson() {
                return json;
            }

            public void setJson(JsonBean json) {
                this.json = json;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getBoxStatus() {
                return boxStatus;
            }

            public void setBoxStatus(int boxStatus) {
                this.boxStatus = boxStatus;
            }

            /**
             * A String field whose key is absent stays null, and a missing jumpId stays 0.
             */
            public static class JsonBean {
                public static JsonBean objectFromData(String str) {
                    return new Gson().fromJson(str, JsonBean.class);
                }

                private String buyPageImgUrl;
                private String boxContent;
                private String boxTitle;
                private String personalCenterImgUrl;
                private String boxTime;
                private String jumpUrl;
                private int jumpId;

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public String getPersonalCenterImgUrl() {
                    return personalCenterImgUrl;
                }

                public void setPersonalCenterImgUrl(String personalCenterImgUrl) {
                    this.personalCenterImgUrl = personalCenterImgUrl;
                }

                public String getBuyPageImgUrl() {
                    return buyPageImgUrl;
                }

                public void setBuyPageImgUrl(String buyPageImgUrl) {
                    this.buyPageImgUrl = buyPageImgUrl;
                }

                public String getBoxTitle() {
                    return boxTitle;
                }

                public void setBoxTitle(String boxTitle) {
                    this.boxTitle = boxTitle;
                }

                public String getBoxTime() {
                    return boxTime;
                }

                public void setBoxTime(String boxTime) {
                    this.boxTime = boxTime;
                }

                public String getBoxContent() {
                    return boxContent;
                }

                public void setBoxContent(String boxContent) {
                    this.boxContent = boxContent;
                }

                public int getJumpId() {
                    return jumpId;
                }

                public void setJumpId(int jumpId) {
                    this.jumpId = jumpId;
                }
            }
        }
    }
}
