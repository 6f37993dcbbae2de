/*
 * Getter/setter record of the last chapter read in one comic.
 */
package com.welsafen.android.flying_lines.reader.bean;

/**
 * 漫画阅读记录: the chapter last read in a comic, one row per comic.
 */
public class ComicRecordBean {
    /**
     * Ids here are ints, unlike the String ids of the book beans.
     */
    private int novelId;
    private int chapterId;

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
}
