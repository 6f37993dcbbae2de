/*
 * Wraps a list of RedeemCodeItem entries that objectFromData parses from JSON text.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 兑换码信息列表
 */

public class RedeemCodeListBean extends BaseBean {

    private List<RedeemCodeItem> data;

    /**
     * Uses a new Gson on each call; null input returns null and malformed JSON makes fromJson
     * throw.
     */
    public static RedeemCodeListBean objectFromData(String str) {

        return new Gson().fromJson(str, RedeemCodeListBean.class);
    }

    public List<RedeemCodeItem> getData() {
        return data;
    }

    public void setData(List<RedeemCodeItem> data) {
        this.data = data;
    }
}
