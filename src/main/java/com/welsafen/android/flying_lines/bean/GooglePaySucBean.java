/*
 * Gson maps a payment-success response onto a data object holding goods, order, score and
 * activity-box values. Each level has an objectFromData that parses it from a JSON string. Every
 * value is stored as sent and handed back through plain accessors.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class GooglePaySucBean extends BaseBean{


    private DataBean data;

    public static GooglePaySucBean objectFromData(String str) {
        return new Gson().fromJson(str, GooglePaySucBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String goodsName;
        private int novelId;
        /**
         * Held as one String; this class neither splits nor parses it, so any list inside it is
         * left to the caller.
         */
        private String firstLookChapters;
        /**
         * A raw int code with no constants defined here, and 0 also stands for a missing key.
         */
        private int orderType;
        private String activityButtonName;
        private String activityButtonUrl;
        private String activityEnName;
        private int extraScore;
        /**
         * Kept as plain text exactly as returned in the JSON.
         */
        private String purchaseToken;
        /**
         * extraScore and purchasedScore are separate keys; nothing here adds them or checks one
         * against the other.
         */
        private int purchasedScore;
        private String activityBoxTitle;
        private String activityBoxContent;

        /**
         * Follows the same Gson rules as the outer parser: malformed JSON throws
         * JsonSyntaxException, and null input gives null.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }


        public String getPurchaseToken() {
            return purchaseToken;
        }

        public void setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getNovelId() {
            return novelId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }

        public String getFirstLookChapters() {
            return firstLookChapters;
        }

        public void setFirstLookChapters(String firstLookChapters) {
            this.firstLookChapters = firstLookChapters;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getActivityButtonName() {
            return activityButtonName;
        }

        public void setActivityButtonName(String activityButtonName) {
            this.activityButtonName = activityButtonName;
        }

        public String getActivityButtonUrl() {
            return activityButtonUrl;
        }

        public void setActivityButtonUrl(String activityButtonUrl) {
            this.activityButtonUrl = activityButtonUrl;
        }

        public String getActivityEnName() {
            return activityEnName;
        }

        public void setActivityEnName(String activityEnName) {
            this.activityEnName = activityEnName;
        }

        public int getExtraScore() {
            return extraScore;
        }

        public void setExtraScore(int extraScore) {
            this.extraScore = extraScore;
        }

        public int getPurchasedScore() {
            return purchasedScore;
        }

        public void setPurchasedScore(int purchasedScore) {
            this.purchasedScore = purchasedScore;
        }

        public String getActivityBoxTitle() {
            return activityBoxTitle;
        }

        public void setActivityBoxTitle(String activityBoxTitle) {
            this.activityBoxTitle = activityBoxTitle;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }

        public void setActivityBoxContent(String activityBoxContent) {
            this.activityBoxContent = activityBoxContent;
        }
    }
}
