/*
 * Chapter list response with two payloads side by side: data holds the page of ChapterItemDataBean
 * rows and its total, and chapterListOtherData holds list-wide extras, an image text and the
 * scordBuyFirstlookUser flag.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ChapterBean extends BaseBean {
    private DataBean data;
    private ChapterListOtherDataBean chapterListOtherData;

    public DataBean getData() {
        return data;
    }

    public ChapterListOtherDataBean getChapterListOtherData() {
        return chapterListOtherData;
    }

    public static class DataBean {
        private List<ChapterItemDataBean> list;
        private int total;

        public List<ChapterItemDataBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class ChapterListOtherDataBean {
        private String chapterListFirstLookImg;
        /**
         * Per-list value, distinct from the per-chapter field of the same name in
         * ChapterContentDataBean.
         */
        private boolean scordBuyFirstlookUser;

        public String getChapterListFirstLookImg() {
            return chapterListFirstLookImg;
        }

        public boolean isScordBuyFirstlookUser() {
            return scordBuyFirstlookUser;
        }
    }
}
