/*
 * Paged request for one kind of record list: an access token plus an int type, with paging taken
 * from BaseListRe.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;

public class RecordListRe extends BaseListRe {
    private String accessToken;
    private int type;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
