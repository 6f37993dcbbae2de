/*
 * Gson maps a response whose "data" key holds an ActivityJumpDataBean. objectFromData parses it
 * from a JSON string, and data stays null when the key is absent.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class HomeActivityDoBean extends BaseBean{

    private ActivityJumpDataBean data;

    public static HomeActivityDoBean objectFromData(String str) {
        return new Gson().fromJson(str, HomeActivityDoBean.class);
    }

    public ActivityJumpDataBean getData() {
        return data;
    }

    public void setData(ActivityJumpDataBean data) {
        this.data = data;
    }
}
