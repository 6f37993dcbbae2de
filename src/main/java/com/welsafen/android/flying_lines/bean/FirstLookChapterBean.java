/*
 * Pairs a ChapterBean with a LookChapterOneBean in one mutable holder; nothing here parses JSON.
 */
package com.welsafen.android.flying_lines.bean;

public class FirstLookChapterBean {
    private ChapterBean chapterBean;
    private LookChapterOneBean lookChapterOneBean;

    public FirstLookChapterBean() {
    }

    /**
     * Sets only the chapter, so lookChapterOneBean stays null until its setter is called. The
     * no-argument constructor leaves both fields null.
     */
    public FirstLookChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public LookChapterOneBean getLookChapterOneBean() {
        return lookChapterOneBean;
    }

    public void setLookChapterOneBean(LookChapterOneBean lookChapterOneBean) {
        this.lookChapterOneBean = lookChapterOneBean;
    }
}
