/*
 * A response wrapper carrying a single ChapterItemDataBean as its data, which is null until set.
 */
package com.welsafen.android.flying_lines.bean;

public class LookChapterOneBean extends BaseBean {

    private ChapterItemDataBean data;

    public ChapterItemDataBean getData() {
        return data;
    }

    public void setData(ChapterItemDataBean data) {
        this.data = data;
    }


}
