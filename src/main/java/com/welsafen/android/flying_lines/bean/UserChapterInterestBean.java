/*
 * Holds one page of chapter-interest entries with a total count; each ListBean pairs a chapter
 * number and a long expiry time with its BookItemBean novel.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class UserChapterInterestBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * ListBean is nested in the outer class, not in DataBean, so it is referenced as
     * UserChapterInterestBean.ListBean.
     */
    public static class ListBean {
        private int chapterNumber;
        private long expiryTimeMillis;
        private BookItemBean novel;

        public int getChapterNumber() {
            return chapterNumber;
        }

        public long getExpiryTimeMillis() {
            return expiryTimeMillis;
        }

        public BookItemBean getNovel() {
            return novel;
        }
    }
}
