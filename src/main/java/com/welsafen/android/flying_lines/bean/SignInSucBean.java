/*
 * Models a successful sign-in response. Its data part carries level, score, grow value and
 * check-in day figures, an activity box's status, style, title and texts, a list of dates each
 * marked checked or not, and a second date list with a button code and texts for a download box.
 * SignInSucData and its DataListItem can also be parsed straight from a JSON string through their
 * static objectFromData methods, each of which builds a fresh Gson instance per call. Everything
 * else is field storage with plain getters and setters.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

public class SignInSucBean extends BaseBean {

    private SignInSucData data;

    public SignInSucData getData() {
        return data;
    }

    public void setData(SignInSucData data) {
        this.data = data;
    }

    /**
     * Static nested, so objectFromData can have Gson create it with no enclosing SignInSucBean.
     */
    public static class SignInSucData {
        private int level;
        private int score;
        private int growValue;
        private int checkInDays;
        private int activityStatus;
        private String activityBoxContent;
        private String activityBoxExtraContent;
        /**
         * Gson builds list elements from the declared generic types, so dateList holds
         * DataListItem objects and signDownloadDateList holds DateListBean objects. Either list
         * stays null when its key is absent.
         */
        private List<DataListItem> dateList;
        private List<DateListBean> signDownloadDateList;
        /**
         * signDownloadBoxButton and activityBoxStyle are primitive ints, so a missing key leaves 0
         * and nothing here maps the codes to behaviour.
         */
        private int signDownloadBoxButton;
        private String signDownloadBoxContent;
        private String signDownloadMySpiritPlumeBoxContent;
        private int activityBoxStyle;
        private String activityBoxTitle;

        public int getActivityBoxStyle() {
            return activityBoxStyle;
        }

        public void setActivityBoxStyle(int activityBoxStyle) {
            this.activityBoxStyle = activityBoxStyle;
        }

        public String getActivityBoxTitle() {
            return activityBoxTitle;
        }

        public void setActivityBoxTitle(String activityBoxTitle) {
            this.activityBoxTitle = activityBoxTitle;
        }

        /**
         * Parses str as a bare data object, not as a full response with a data wrapper. Passing
         * the whole response JSON leaves every field at its default, because Gson ignores the
         * unknown data key. A null str returns null, and malformed JSON throws
         * JsonSyntaxException.
         */
        public static SignInSucData objectFromData(String str) {
            return new Gson().fromJson(str, SignInSucData.class);
        }

        public String getSignDownloadMySpiritPlumeBoxContent() {
            return signDownloadMySpiritPlumeBoxContent;
        }

        public void setSignDownloadMySpiritPlumeBoxContent(String signDownloadMySpiritPlumeBoxContent) {
            this.signDownloadMySpiritPlumeBoxContent = signDownloadMySpiritPlumeBoxContent;
        }

        public String getSignDownloadBoxContent() {
            return signDownloadBoxContent;
        }

        public void setSignDownloadBoxContent(String signDownloadBoxContent) {
            this.signDownloadBoxContent = signDownloadBoxContent;
        }

        public int getSignDownloadBoxButton() {
            return signDownloadBoxButton;
        }

        public void setSignDownloadBoxButton(int signDownloadBoxButton) {
            this.signDownloadBoxButton = signDownloadBoxButton;
        }

        public List<DateListBean> getSignDownloadDateList() {
            return signDownloadDateList;
        }

        public void setSignDownloadDateList(List<DateListBean> signDownloadDateList) {
            this.signDownloadDateList = signDownloadDateList;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getGrowValue() {
            return growValue;
        }

        public void setGrowValue(int growValue) {
            this.growValue = growValue;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }

        public void setActivityBoxContent(String activityBoxContent) {
            this.activityBoxContent = activityBoxContent;
        }

        public String getActivityBoxExtraContent() {
            return activityBoxExtraContent;
        }

        public void setActivityBoxExtraContent(String activityBoxExtraContent) {
            this.activityBoxExtraContent = activityBoxExtraContent;
        }

        public List<DataListItem> getDateList() {
            return dateList;
        }

        public void setDateList(List<DataListItem> dateList) {
            this.dateList = dateList;
        }

        public static class DataListItem {
            /**
             * The field isChecked pairs with isIsChecked/setIsChecked, so Gson reads and writes
             * the JSON key isChecked, and the field defaults to false when that key is absent.
             */
            private boolean isChecked;
            private String date;

            /**
             * Follows the same parsing rules as the outer objectFromData, but for a single date
             * entry.
             */
            public static DataListItem objectFromData(String str) {
                return new Gson().fromJson(str, DataListItem.class);
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }

}
