/*
 * Wraps a gift response whose DataBean holds a box URL string and an int pack record type, read
 * through getters.
 */
package com.welsafen.android.flying_lines.bean;

public class NewUserGiftBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String boxUrl;
        private int packRecordType;

        public String getBoxUrl() {
            return boxUrl;
        }

        public int getPackRecordType() {
            return packRecordType;
        }
    }
}
