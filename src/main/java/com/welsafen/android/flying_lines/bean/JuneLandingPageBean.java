/*
 * A response wrapper whose data is a list of ActWeekItemBean, parsed from JSON text by
 * objectFromData with a new Gson.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.util.List;

public class JuneLandingPageBean extends BaseBean {

    private List<ActWeekItemBean> data;

    public static JuneLandingPageBean objectFromData(String str) {

        return new Gson().fromJson(str, JuneLandingPageBean.class);
    }

    public List<ActWeekItemBean> getData() {
        return data;
    }

    public void setData(List<ActWeekItemBean> data) {
        this.data = data;
    }

}
