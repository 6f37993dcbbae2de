/*
 * Adds to BaseBean one DialogDataBean, null until setData is called.
 */
package com.welsafen.android.flying_lines.bean;

public class ReadThreeChaptersBean extends BaseBean {
    private DialogDataBean data;

    public DialogDataBean getData() {
        return data;
    }

    public void setData(DialogDataBean data) {
        this.data = data;
    }
}
