/*
 * Getter/setter record of one book's reading position. PageLoader.saveRecord stores it, and
 * openChapter loads it by book id.
 */
package com.welsafen.android.flying_lines.reader.bean;

/**
 * Where the page reader stopped in a book: chapter position and page position in that chapter.
 */
public class BookRecordBean {
    private String bookId;
    /**
     * A position in the chapter list, not a chapter id; openChapter clamps it to the last chapter.
     */
    private int chapter;
    private int pagePos;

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

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
