/*
 * Response whose data is a plain list of search strings, or null.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class PopularSearchBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
