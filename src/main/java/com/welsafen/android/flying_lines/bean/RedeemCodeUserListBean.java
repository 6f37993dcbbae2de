/*
 * Holds a list of RedeemCodeItem entries, and objectFromData parses JSON text into it.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

public class RedeemCodeUserListBean extends BaseBean {

    private List<RedeemCodeItem> data;

    /**
     * Creates a new Gson on each call; null input returns null and malformed text throws.
     */
    public static RedeemCodeUserListBean objectFromData(String str) {

        return new Gson().fromJson(str, RedeemCodeUserListBean.class);
    }

    public List<RedeemCodeItem> getData() {
        return data;
    }

    public void setData(List<RedeemCodeItem> data) {
        this.data = data;
    }

}
