/*
 * Holds an upload result with a base URL and a URL, and can parse itself from JSON text.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class UploadImageBean extends BaseBean {
    private DataBean data;

    /**
     * Builds a new Gson on each call; malformed text throws JsonSyntaxException, and null input
     * returns null.
     */
    public static UploadImageBean objectFromData(String str) {
        return new Gson().fromJson(str, UploadImageBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String baseUrl;
        private String url;

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
