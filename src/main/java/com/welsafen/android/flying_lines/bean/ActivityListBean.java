/*
 * Paged activity response: BaseBean supplies status and message, and data carries one page of
 * ActivityItemBean entries plus a total that is not checked against the list size.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ActivityListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ActivityItemBean> list;
        private int total;

        public List<ActivityItemBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
