/*
 * Holds a list of HomeActivityItem entries and does not extend BaseBean. The fully qualified type
 * in the accessors names the same class as the field's type.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MineBannerJumpBean {

    public List<com.welsafen.android.flying_lines.bean.HomeActivityItem> getData() {
        return data;
    }

    public void setData(List<com.welsafen.android.flying_lines.bean.HomeActivityItem> data) {
        this.data = data;
    }

    private List<HomeActivityItem> data;

}
