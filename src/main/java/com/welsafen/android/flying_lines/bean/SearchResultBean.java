/*
 * Response whose data is a list of SearchItemBean rows, or null.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class SearchResultBean extends BaseBean {
    private List<SearchItemBean> data;

    public List<SearchItemBean> getData() {
        return data;
    }
}
