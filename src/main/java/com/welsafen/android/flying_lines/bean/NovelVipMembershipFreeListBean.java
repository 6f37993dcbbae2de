/*
 * Wraps a list of BookItemBean novels together with totalNum, an int count kept separately from
 * the list's size; totalNum reads 0 when absent.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class NovelVipMembershipFreeListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> novels;
        private int totalNum;

        public List<BookItemBean> getNovels() {
            return novels;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
