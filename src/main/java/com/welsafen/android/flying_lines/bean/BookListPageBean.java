/*
 * Paged book response: data holds one page of BookItemBean entries and a total count, with status
 * and message from BaseBean.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class BookListPageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
