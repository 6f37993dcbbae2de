/*
 * Wraps a single url string inside DataBean; both levels may be null.
 */
package com.welsafen.android.flying_lines.bean;

public class ShareInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
