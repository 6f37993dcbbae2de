/*
 * Envelope for one chapter's content; setData lets the payload be replaced after the response is
 * built.
 */
package com.welsafen.android.flying_lines.bean;

public class ChapterContentBean extends BaseBean {
    private ChapterContentDataBean data;

    public ChapterContentDataBean getData() {
        return data;
    }

    public void setData(ChapterContentDataBean data) {
        this.data = data;
    }
}
