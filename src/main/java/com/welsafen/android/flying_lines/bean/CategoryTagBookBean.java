/*
 * Response for one category tag: data carries the tag's banner, description and name, and nests
 * the tag's books inside novelTOS as a list with a total.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class CategoryTagBookBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String banner;
        private String description;
        private String tagName;
        private NovelTOSBean novelTOS;

        public String getBanner() {
            return banner;
        }

        public String getDescription() {
            return description;
        }

        public String getTagName() {
            return tagName;
        }

        public NovelTOSBean getNovelTOS() {
            return novelTOS;
        }

        /**
         * A second wrapper level, so reaching a book goes getData().getNovelTOS().getList(), and
         * each step returns null if that object was never filled.
         */
        public static class NovelTOSBean {
            private List<BookItemBean> list;
            private int total;

            public List<BookItemBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
