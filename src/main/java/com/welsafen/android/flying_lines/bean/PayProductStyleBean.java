/*
 * Describes the styling of a payment product page: colours, images, a slogan and two type codes,
 * parsed from JSON with Gson. objectFromData builds the outer bean from a full response string,
 * and DataBean.objectFromData parses just the inner object. Apart from that, both classes only
 * store and return values.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class PayProductStyleBean extends BaseBean {

    private DataBean data;

    /**
     * Creates a new Gson instance on each call. Gson matches JSON keys to field names, so renaming
     * a field stops that key from being read. Malformed JSON makes fromJson throw a
     * JsonSyntaxException, and a null or empty string yields null.
     */
    public static PayProductStyleBean objectFromData(String str) {

        return new Gson().fromJson(str, PayProductStyleBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Colour fields are kept as strings exactly as received; nothing here parses or validates
     * them.
     */
    public static class DataBean {

        private int activityType;
        private int backBtnType;
        private String backgroundColor;
        private String bottomImg;
        private String buyButtonColor;
        private String lineColor;
        private String slogan;
        private String sloganColor;
        private String topImg;

        /**
         * Takes the inner object's JSON only, not the whole response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public int getBackBtnType() {
            return backBtnType;
        }

        public void setBackBtnType(int backBtnType) {
            this.backBtnType = backBtnType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBottomImg() {
            return bottomImg;
        }

        public void setBottomImg(String bottomImg) {
            this.bottomImg = bottomImg;
        }

        public String getBuyButtonColor() {
            return buyButtonColor;
        }

        public void setBuyButtonColor(String buyButtonColor) {
            this.buyButtonColor = buyButtonColor;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getSloganColor() {
            return sloganColor;
        }

        public void setSloganColor(String sloganColor) {
            this.sloganColor = sloganColor;
        }

        public String getTopImg() {
            return topImg;
        }

        public void setTopImg(String topImg) {
            this.topImg = topImg;
        }
    }
}
