/*
 * A first-read position: a chapter id and a chapter number, plus a progress value held as a
 * double. Unlike BooKCacheBean, it stores no character offset.
 */
package com.welsafen.android.flying_lines.bean;

public class BooKFirstCacheBean {
    /**
     * 对应的章节Id
     */
    private int chapterId;

    /**
     * Stored separately from chapterId; nothing in this class links the two values.
     */
    private int chapterNum;
    /**
     * 对应的百分比进度
     */
    private double mPageReadProgress;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public double getmPageReadProgress() {
        return mPageReadProgress;
    }

    public void setmPageReadProgress(double mPageReadProgress) {
        this.mPageReadProgress = mPageReadProgress;
    }
}
