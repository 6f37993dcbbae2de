/*
 * Reading-position update holding the novel, the chapter id and number, the position within the
 * chapter and the progress through the page.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

public class UpdateReadProgressRe {
    private int novelId;
    private int chapterId;
    private int currentChapterNumber;
    /**
     * A double, so progress can be fractional. currentChapterNumber and pageReadingProgress have
     * setters only and cannot be read back through this class.
     */
    private double pageReadingProgress;
    private int chapterPos;

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCurrentChapterNumber(int currentChapterNumber) {
        this.currentChapterNumber = currentChapterNumber;
    }

    public void setPageReadingProgress(double pageReadingProgress) {
        this.pageReadingProgress = pageReadingProgress;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }
}
