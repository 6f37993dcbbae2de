/*
 * Wraps a sign-in calendar response whose data is a list of SignInItemData, one entry per date,
 * each with the date text, today and after-today flags, a signed-in flag, a score and a user id.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class SignInListBean extends BaseBean {

    private List<SignInItemData> data;

    public List<SignInItemData> getData() {
        return data;
    }

    public void setData(List<SignInItemData> data) {
        this.data = data;
    }

    public static class SignInItemData {
        /**
         * date is kept as raw text; nothing here parses, validates or orders it.
         */
        private String date;
        /**
         * The fields keep the is prefix while the accessors are isToday/setToday and
         * isTodayAfter/setTodayAfter, so a field-based mapper such as Gson binds the JSON keys
         * isToday and isTodayAfter, and each defaults to false.
         */
        private boolean isToday;
        private boolean isTodayAfter;
        private boolean signInStatus;
        private int score;
        private int userId;

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }

        public boolean isTodayAfter() {
            return isTodayAfter;
        }

        public void setTodayAfter(boolean todayAfter) {
            isTodayAfter = todayAfter;
        }

        public boolean isSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(boolean signInStatus) {
            this.signInStatus = signInStatus;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
