/*
 * Paged list request narrowed by one int id. Paging comes from BaseListRe, and id reads 0 if it is
 * never set.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;

public class ActivityListRe extends BaseListRe {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
