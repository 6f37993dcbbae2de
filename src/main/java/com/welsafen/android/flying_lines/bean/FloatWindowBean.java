/*
 * Gson maps a response whose "data" key holds a single HomeActivityItem. objectFromData builds it
 * from a JSON string, and data stays null when the key is absent.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class FloatWindowBean extends BaseBean{

    private HomeActivityItem data;

    public static FloatWindowBean objectFromData(String str) {
        return new Gson().fromJson(str, FloatWindowBean.class);
    }

    public HomeActivityItem getData() {
        return data;
    }

    public void setData(HomeActivityItem data) {
        this.data = data;
    }
}
