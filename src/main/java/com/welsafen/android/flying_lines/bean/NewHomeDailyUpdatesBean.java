/*
 * Wraps one DataBean whose list holds BookItemBean entries; either level may be null when absent.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class NewHomeDailyUpdatesBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> list;

        public List<BookItemBean> getList() {
            return list;
        }
    }
}
