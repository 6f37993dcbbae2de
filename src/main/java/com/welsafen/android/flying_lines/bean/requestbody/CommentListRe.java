/*
 * Paged request for the comments of one item, carrying the caller's access token, a type and a
 * sort order.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;

public class CommentListRe extends BaseListRe {
    /**
     * accessToken stays null until set, while the int fields id, type and orderType read 0.
     */
    private String accessToken;
    private int id;
    private int type;
    private int orderType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
