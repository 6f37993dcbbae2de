/*
 * Holds a list of HomeActivityItem under data next to whatever BaseBean declares, and has no parse
 * helper of its own.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class HomeBannerBean extends BaseBean{


    private List<HomeActivityItem> data;

    public List<HomeActivityItem> getData() {
        return data;
    }

    public void setData(List<HomeActivityItem> data) {
        this.data = data;
    }


}
