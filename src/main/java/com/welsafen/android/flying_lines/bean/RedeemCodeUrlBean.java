/*
 * Wraps three URL strings, one for each messaging service named by its field, each returned as
 * received without validation and null when not supplied.
 */
package com.welsafen.android.flying_lines.bean;

public class RedeemCodeUrlBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String facebook;
        private String telegram;
        private String whatsapp;

        public String getFacebook() {
            return facebook;
        }

        public String getTelegram() {
            return telegram;
        }

        public String getWhatsapp() {
            return whatsapp;
        }
    }
}
