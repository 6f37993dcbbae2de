/*
 * A response wrapper whose data is a list of category tag items.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class CategoryTagBean extends BaseBean {

    private List<CategoryTagItemBean> data;

    public List<CategoryTagItemBean> getData() {
        return data;
    }

    public void setData(List<CategoryTagItemBean> data) {
        this.data = data;
    }

}
