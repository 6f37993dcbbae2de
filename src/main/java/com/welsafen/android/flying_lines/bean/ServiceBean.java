/*
 * Wraps one page of ServiceItemBean entries plus pages, an int page count that reads 0 when
 * absent.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ServiceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ServiceItemBean> list;
        private int pages;

        public List<ServiceItemBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
