/*
 * Wraps one page of SystemItemBean messages plus pages, an int page count that reads 0 when
 * absent.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class SystemBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SystemItemBean> list;
        private int pages;

        public List<SystemItemBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
