/*
 * Response carrying a continued novel's title and URL text inside data, alongside the BaseBean
 * status and message.
 */
package com.welsafen.android.flying_lines.bean;

public class ChapterBrokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String continuedNovelTitle;
        private String continuedNovelUrl;

        public String getContinuedNovelTitle() {
            return continuedNovelTitle;
        }

        public String getContinuedNovelUrl() {
            return continuedNovelUrl;
        }
    }
}
