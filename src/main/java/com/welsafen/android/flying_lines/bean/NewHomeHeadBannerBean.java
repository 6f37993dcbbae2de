/*
 * Carries a DataBean that declares no fields, so it holds no values.
 */
package com.welsafen.android.flying_lines.bean;

public class NewHomeHeadBannerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
