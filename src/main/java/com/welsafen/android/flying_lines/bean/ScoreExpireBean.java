/*
 * Wraps an int score and a message string held in mes, both read through getters only.
 */
package com.welsafen.android.flying_lines.bean;

public class ScoreExpireBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        private String mes;

        public int getScore() {
            return score;
        }

        public String getMes() {
            return mes;
        }
    }
}
