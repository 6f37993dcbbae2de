/*
 * Wraps the BookItemBean novels of one theme section inside DataBean; both data and novels may be
 * null.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ThemeSectionBookListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> novels;

        public List<BookItemBean> getNovels() {
            return novels;
        }
    }
}
