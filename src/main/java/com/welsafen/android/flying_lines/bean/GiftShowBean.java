/*
 * Wraps one boolean, show, inside data; check getData for null before calling isShow.
 */
package com.welsafen.android.flying_lines.bean;

public class GiftShowBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean show;

        public boolean isShow() {
            return show;
        }
    }
}
