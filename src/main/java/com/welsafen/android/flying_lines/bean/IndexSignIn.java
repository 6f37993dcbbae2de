/*
 * Models the sign-in check response and its nested DataBean. Static objectFromData helpers parse a
 * JSON string with a new Gson instance. Gson fills fields by name, so the JSON keys must match the
 * field names here.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

public class IndexSignIn extends BaseBean {

    private DataBean data;

    /**
     * Builds a fresh Gson on each call. Malformed input makes fromJson throw instead of returning
     * a partly filled object.
     */
    public static IndexSignIn objectFromData(String str) {

        return new Gson().fromJson(str, IndexSignIn.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int checkInDays;
        private int popupStatus;
        private String boxContent;
        /**
         * Gson reads this from the key isChecked. Both isIsChecked/setIsChecked and
         * isChecked/setChecked below read and write this one field.
         */
        private boolean isChecked;
        private long nowTime;
        private List<DateListBean> dateList;

        /**
         * Parses a bare DataBean JSON object with no outer wrapper, so the input must not contain
         * the data key.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getPopupStatus() {
            return popupStatus;
        }

        public void setPopupStatus(int popupStatus) {
            this.popupStatus = popupStatus;
        }

        public String getBoxContent() {
            return boxContent;
        }

        public void setBoxContent(String boxContent) {
            this.boxContent = boxContent;
        }

        /**
         * An alias of isChecked(); either pair may be used, since both share the field.
         */
        public boolean isIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }
    }
}
