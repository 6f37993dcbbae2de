/*
 * Holds one book's reading record as mutable fields. They are filled either through the
 * eleven-argument constructor or through the no-argument constructor plus setters. The only
 * derived value comes from getContentData, which hands the stored content string to GsonUtil to
 * build a ChapterContentDataBean, so content must be in the form that conversion expects.
 */
package com.welsafen.android.flying_lines.reader.bean;

import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.util.GsonUtil;

/**
 * 书籍阅读记录的实体类。
 */

public class BookNewRecordBean {
    private String bookId;
    private int chapter;
    private int pageIndex;
    private int pageCount;
    /**
     * This is the string getContentData converts, and no converted copy is kept beside it.
     */
    private String content;
    private String readContent;
    private int contentHeight;
    private float readProgress;
    private int commentNum;
    private String curNotify;
    private int readMode;

    /**
     * Arguments are assigned in the order the fields are declared. The neighbouring ints chapter,
     * pageIndex and pageCount share a type, so swapping them compiles without error and silently
     * stores the wrong values.
     */
    public BookNewRecordBean(String bookId, int chapter, int pageIndex, int pageCount, String content,
                             String readContent, int contentHeight, float readProgress, int commentNum,
                             String curNotify, int readMode) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.content = content;
        this.readContent = readContent;
        this.contentHeight = contentHeight;
        this.readProgress = readProgress;
        this.commentNum = commentNum;
        this.curNotify = curNotify;
        this.readMode = readMode;
    }

    /**
     * Leaves every field at its Java default until setters fill it: null strings, zero ints and
     * 0.0f progress.
     */
    public BookNewRecordBean() {

    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadContent() {
        return readContent;
    }

    public void setReadContent(String readContent) {
        this.readContent = readContent;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public float getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCurNotify() {
        return curNotify;
    }

    public void setCurNotify(String curNotify) {
        this.curNotify = curNotify;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public ChapterContentDataBean getContentData() {
        // Converts content again on each call, so a change made through setContent shows up on the
        // next call, and callers that read this repeatedly pay for the conversion every time.
        return GsonUtil.GsonToBean(this.content, ChapterContentDataBean.class);
    }
}
