/*
 * Adds to BaseBean one list of BookItemBean, stored and returned without copying.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class RankingListBean extends BaseBean {
    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }
}
