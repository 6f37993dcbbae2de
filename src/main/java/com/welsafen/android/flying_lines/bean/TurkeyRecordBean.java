/*
 * Wraps a record with a string id and an image string; the id is text, not a number, and either
 * may be null.
 */
package com.welsafen.android.flying_lines.bean;

public class TurkeyRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String turkeyImage;

        public String getId() {
            return id;
        }

        public String getTurkeyImage() {
            return turkeyImage;
        }
    }
}
